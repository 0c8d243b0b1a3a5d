// Replacement for com.zcx.helper.http.AsyPostForm (the app's helper framework, not served by any
// registry): base of a multipart POST request; File and List<File> public fields are uploaded as files.
package com.zcx.helper.http;

import com.zcx.helper.secret.SecretAESDESede;

public class AsyPostForm<T> extends Asy<T> {

    /** With @HttpSecret, the parameter values are sent encrypted with it. */
    public SecretAESDESede SECRET_REQUEST;

    public AsyPostForm(AsyCallBack<T> callBack) {
        super(callBack, FORM);
    }

    /** Name of the part of the index-th file of a List<File> field. */
    protected String fieldKey(String fieldName, int index) {
        return fieldName;
    }

    @Override
    SecretAESDESede secret() {
        return SECRET_REQUEST;
    }

    @Override
    String fileKey(String fieldName, int index) {
        return fieldKey(fieldName, index);
    }
}
