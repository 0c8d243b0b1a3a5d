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
                } else if (bound.isClick()) {
                    view.setOnClickListener(ownerClick(target));
                }
            }
        }
        return root;
    }

    /** A listener that calls the owner's own onClick(View) (owners need not implement the interface). */
    private static View.OnClickListener ownerClick(final Object owner) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    java.lang.reflect.Method method = owner.getClass().getMethod("onClick", View.class);
                    method.setAccessible(true);
                    method.invoke(owner, v);
                } catch (java.lang.reflect.InvocationTargetException e) {
                    throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
                } catch (ReflectiveOperationException e) {
                    Log.e("BoundView", "onClick", e);
                }
            }
        };
    }
}
