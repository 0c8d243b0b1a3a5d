// Replacement for com.zcx.helper.bound.BoundView (the app's helper framework, not served by any
// registry): marks a field to be filled with the view of the given id (see BoundViewHelper).
package com.zcx.helper.bound;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface BoundView {
    /** The view id. */
    int value();

    /** true: the owner of the field (when it is a View.OnClickListener) gets the view's clicks. */
    boolean isClick() default false;
}
