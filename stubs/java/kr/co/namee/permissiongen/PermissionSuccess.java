package kr.co.namee.permissiongen;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Replacement for PermissionGen's PermissionSuccess (kr.co.namee.permissiongen, not served by any
 * registry): marks the public no-argument method PermissionGen calls when every permission asked
 * with this request code is granted.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PermissionSuccess {

    int requestCode();
}
