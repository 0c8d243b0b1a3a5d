/*
 * Static screen that shows a fixed, numbered privacy-policy text under its title; it makes no
 * request and has no interaction.
 */
package com.lc.dsq.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.lc.dsq.R;

public class PolicyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses plain setContentView, so findViewById works right away in onCreate.
        setContentView(R.layout.activity_policy);
        setTitleName("隐私政策");
        TextView tv_des = (TextView) findViewById(R.id.tv_des);
        // Clauses are joined with "\n", with an empty line between numbered clauses and a leading
        // indent on each clause number.
        tv_des.setText("  1 本站不对外公开或向第三方提供单个用户的注册资料及用户在使用网络服务时存储在本站的非公开内容，但下列情况除外：\n" +
                "(1)事先获得用户的明确授权；\n" +
                "(2)根据有关的法律法规要求；\n" +
                "(3)按照相关政府主管部门的要求；\n" +
                "(4)为维护社会公众的利益。\n" +
                "\n" +
                "  2 本站可能会与第三方合作向用户提供相关的网络服务，在此情况下，如该第三方同意承担与本站同等的保护用户隐私的责任，则本站有权将用户的注册资料等提供给该第三方。\n" +
                "\n" +
                "  3 在不透露单个用户隐私资料的前提下，本站有权对整个用户数据库进行分析并对用户数据库进行商业上的利用。\n" +
                "\n" +
                "  4 我们已使用符合业界标准的安全防护措施保护您提供的个人信息，防止数据遭到未经授权访问、公开披露、使用、修改、损坏或丢失。我们会采取一切合理可行的措施，保护您的个人信息。例如，在您的浏览器与“服务”之间交换数据（如信用卡信息）时受 SSL 加密保护；我们同时对我们网站提供 https 安全浏览方式；我们会使用加密技术确保数据的保密性；我们会使用受信赖的保护机制防止数据遭到恶意攻击；我们会部署访问控制机制，确保只有授权人员才可访问个人信息；以及我们会举办安全和隐私保护培训课程，加强员工对于保护个人信息重要性的认识。\n" +
                "\n");
    }
}
