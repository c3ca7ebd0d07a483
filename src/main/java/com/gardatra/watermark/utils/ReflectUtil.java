/*
 * Builds a view binding by reflection from a class's generic type argument. It finds the binding
 * class named as the first type argument of clz's superclass, or of the superclass above it, and
 * calls that class's static inflate method. For WebViewFragment, declared as extending
 * BaseFragment<FragmentWebViewBinding>, this resolves FragmentWebViewBinding.
 */
package com.gardatra.watermark.utils;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;

/**
 * desc   : 反射工具类
 */
public class ReflectUtil {
    @SuppressWarnings("unchecked")
    public static <VB extends ViewBinding> VB newViewBinding(Class<?> clz, LayoutInflater inflater, ViewGroup container, boolean parent) {
        try {
            ParameterizedType type;
            // If the direct superclass is not parameterized, getGenericSuperclass returns a plain
            // Class and the cast throws. The grandparent's type is then tried, and only that one
            // level up.
            try {
                // 子类
                type = (ParameterizedType) clz.getGenericSuperclass();
            } catch (ClassCastException e) {
                // 父类
                type = (ParameterizedType) clz.getSuperclass().getGenericSuperclass();
            }

            Class<?> clazz = (Class<?>) type.getActualTypeArguments()[0];

            Method method = clazz.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);

            // The receiver is null because inflate is static. Any reflection failure is rethrown
            // as a RuntimeException.
            return (VB) method.invoke(null, inflater, container, parent);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    public static <VB extends ViewBinding> VB newViewBinding(LayoutInflater inflater, Class<?> clz) {
        try {
            ParameterizedType type;
            try {
                // 子类
                type = (ParameterizedType) clz.getGenericSuperclass();
            } catch (ClassCastException e) {
                // 父类
                type = (ParameterizedType) clz.getSuperclass().getGenericSuperclass();
            }

            Class<?> clazz = (Class<?>) type.getActualTypeArguments()[0];
            Method method = clazz.getMethod("inflate", LayoutInflater.class);

            // Uses the one-argument inflate, so no parent container is involved.
            return (VB) method.invoke(null, inflater);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }
}
