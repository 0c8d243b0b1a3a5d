// Replacement for com.zcx.helper.http.note.HttpCache (the app's helper framework, not served by any registry).
package com.zcx.helper.http.note;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Cache-Control directive of the request; "max-stale" lets a failed request answer with the last reply. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface HttpCache {
    String name();
}
