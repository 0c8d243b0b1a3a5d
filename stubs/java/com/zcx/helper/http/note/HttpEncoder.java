// Replacement for com.zcx.helper.http.note.HttpEncoder (the app's helper framework, not served by any registry).
package com.zcx.helper.http.note;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** false: parameter values are sent without URL-encoding. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface HttpEncoder {
    boolean value();
}
