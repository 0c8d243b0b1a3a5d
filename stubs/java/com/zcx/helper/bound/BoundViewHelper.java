// Replacement for com.zcx.helper.bound.BoundViewHelper (the app's helper framework, not served by any
// registry): fills the @BoundView fields of an object (its class and superclasses) from a view tree.
package com.zcx.helper.bound;

import android.util.Log;
import android.view.View;

import java.lang.reflect.Field;

public class BoundViewHelper {

    public static View boundView(Object target, View root) {
        if (target == null || root == null) {
            return root;
        }
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                BoundView bound = field.getAnnotation(BoundView.class);
                if (bound == null) {
                    continue;
                }
                View view = root.findViewById(bound.value());
                if (view == null) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    if (field.getType().isInstance(view)) {
                        field.set(target, view);
                    } else {
                        Log.e("BoundView", c.getName() + "." + field.getName() + " is a " + view.getClass().getName());
                    }
                } catch (IllegalAccessException e) {
                    Log.e("BoundView", field.getName(), e);
                }
                if (bound.isClick() && target instanceof View.OnClickListener) {
                    view.setOnClickListener((View.OnClickListener) target);
                }
            }
        }
        return root;
    }
}
