/*
 * Replaces the factory of the context's LayoutInflater with an InflaterFactoryWrapper around it by
 * writing LayoutInflater's private factory fields through reflection. The existing Factory2 is
 * wrapped when present, and otherwise the Factory is wrapped. A factory that is already a wrapper
 * is not wrapped again.
 */
package app.constants;

import android.content.Context;
import android.view.LayoutInflater;

import app.main.StringDecoder;

import java.lang.reflect.Field;

public class InflaterHook {
    public static LayoutInflater install(final Context context, ClassLoader appClassLoader) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(StringDecoder.decode(""));
        // A missing inflater service is treated as fatal.
        if (layoutInflater == null)
            throw new AssertionError(StringDecoder.decode(""));

        LayoutInflater.Factory2 factory2 = layoutInflater.getFactory2();
        LayoutInflater.Factory factory = layoutInflater.getFactory();

        if (needsWrapFactory2(factory2)) {
            InflaterFactoryWrapper factoryWrapper = new InflaterFactoryWrapper(factory2, appClassLoader);
            setFactory2Field(layoutInflater, factoryWrapper);
        } else if (needsWrapFactory(factory)) {
            InflaterFactoryWrapper factoryWrapper = new InflaterFactoryWrapper(factory, appClassLoader);
            setFactoryField(layoutInflater, factoryWrapper);
        }

        return layoutInflater;
    }

    /**
     * This returns true for null, so a missing Factory still gets a wrapper with nothing to
     * delegate to. needsWrapFactory2, by contrast, returns false for null.
     */
    public static boolean needsWrapFactory(LayoutInflater.Factory factory) {
        return factory == null || !(factory instanceof InflaterFactoryWrapper);
    }

    public static boolean needsWrapFactory2(LayoutInflater.Factory2 factory2) {
        return factory2 != null && !(factory2 instanceof InflaterFactoryWrapper);
    }

    /**
     * If the field cannot be found or set, the error is printed and the inflater keeps its
     * original factory.
     */
    public static void setFactory2Field(LayoutInflater layoutinflater, InflaterFactoryWrapper factory) {
        try {
            Field mFactory2Field = LayoutInflater.class.getDeclaredField(StringDecoder.decode(""));
            mFactory2Field.setAccessible(true);
            mFactory2Field.set(layoutinflater, factory);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public static void setFactoryField(LayoutInflater layoutinflater, InflaterFactoryWrapper factory) {
        try {
            Field mFactoryField = LayoutInflater.class.getDeclaredField(StringDecoder.decode(""));
            mFactoryField.setAccessible(true);
            mFactoryField.set(layoutinflater, factory);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
