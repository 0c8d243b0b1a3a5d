/*
 * Explanation page that picks its title and web address from the "type" intent extra; the parent
 * class is expected to call getStringExtra before using the title and URL.
 */
package com.lc.dsq.activity;

/**
 * 积分说明
 */
public class IntegralRegulationActivity extends RegulationsActivity {

    private String type = "1";//1积分说明

    @Override
    public void getStringExtra() {

        // A missing extra makes getStringExtra return null rather than throw. The title then falls
        // back to "说明", and the URL takes the last branch.
        try{
            type = getIntent().getStringExtra("type");
        }catch (Exception e){
            e.printStackTrace();
            type = "1";
        }finally {}
    }

    @Override
    public String getTitleName() {
        // Types not listed here, such as "3", also fall back to the generic title.
        if (type != null && type.equals("1")){
            return "积分说明";
        }else if (type != null && type.equals("2")){
            return "现金代金值说明";
        }else if (type != null && type.equals("4")){
            return "余额说明";
        }else if (type != null && type.equals("5")){
            return "加油金说明";
        }else if (type != null && type.equals("6")){
            return "使用说明";
        }else {
            return "说明";
        }
    }

    @Override
    public String getUrl() {
        // Calling equals on the literal keeps these checks working when type is null.
        if ("1".equals(type)){
            return "http://www.mall-host.example/index.php/mobile/user_info/integral_rule.html?type="+type;
        }else if ("2".equals(type)){
            return "http://www.mall-host.example/mobile/wallets_instructions.html?type=2&os=android";
        }else if ("4".equals(type)){
            return "http://www.mall-host.example/mobile/wallets_instructions.html?type=4&os=android";
        }else{
            return "http://www.mall-host.example/mobile/wallets_instructions.html?type="+type+"&os=android";
        }
    }
}
