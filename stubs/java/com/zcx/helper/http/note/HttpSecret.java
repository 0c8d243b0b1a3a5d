// Replacement for com.zcx.helper.http.note.HttpSecret (the app's helper framework, not served by any registry).
package com.zcx.helper.http.note;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The parameter values are sent encrypted with the request's SECRET_REQUEST (the app uses all = false: the reply comes plain). */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface HttpSecret {
    boolean all() default true;
}
