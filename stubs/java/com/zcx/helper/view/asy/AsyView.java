// Replacement for com.zcx.helper.view.asy.AsyView (the app's helper framework, not served by any
// registry): options of an AsyViewLayout subclass.
package com.zcx.helper.view.asy;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface AsyView {
    /** false: the loading state is not shown. */
    boolean upload() default true;
}
