// Replacement for com.zcx.helper.http.note.HttpTimeout (the app's helper framework, not served by any registry).
package com.zcx.helper.http.note;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Timeouts of the request, in seconds. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface HttpTimeout {
    int connect() default 20;

    int read() default 20;

    int write() default 20;
}
