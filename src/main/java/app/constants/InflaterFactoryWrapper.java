/*
 * Acts as a LayoutInflater factory that builds views itself. It loads the tag's class from a given
 * class loader and calls that class's (Context, AttributeSet) constructor, falling back to a
 * wrapped factory when this fails. Bare tag names are first mapped to full class names through
 * ViewNameRegistry. Only one of factory and factory2 is set, depending on which constructor was
 * used.
 */
package app.constants;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import app.main.StringDecoder;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class InflaterFactoryWrapper implements LayoutInflater.Factory, LayoutInflater.Factory2 {

	public ClassLoader classLoader;
	public LayoutInflater.Factory factory;
	public LayoutInflater.Factory2 factory2;

	public InflaterFactoryWrapper(LayoutInflater.Factory factory, ClassLoader appClassLoader) {
		if (appClassLoader == null) {
			throw new IllegalArgumentException(StringDecoder.decode(""));
		}
		this.factory = factory;
		this.classLoader = appClassLoader;
	}

	/**
	 * appClassLoader must be non-null. factory2 may be null, in which case failed lookups return
	 * null.
	 */
	public InflaterFactoryWrapper(LayoutInflater.Factory2 factory2, ClassLoader appClassLoader) {
		if (appClassLoader == null) {
			throw new IllegalArgumentException(StringDecoder.decode(""));
		}
		this.factory2 = factory2;
		this.classLoader = appClassLoader;
	}

	public final String resolveName(String name) {
		return ViewNameRegistry.resolveClassName(name);
	}

	@Override
	public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
		if (name.contains(StringDecoder.decode(""))) {
			// the name is loaded as given
		} else {

			// an unregistered name is left to the wrapped factory
			if (!TextUtils.isEmpty(resolveName(name))) {
				name = resolveName(name);
			}

		}

		View view = createView(name, context, attrs);

		if (view == null) {
			LayoutInflater.Factory2 factory2 = this.factory2;
			// Skipping another wrapper keeps one wrapper from calling into another. The
			// four-argument path uses only factory2, so a wrapper built around a plain Factory
			// never delegates here.
			if (factory2 == null || factory2 instanceof InflaterFactoryWrapper) {
				// nothing to delegate to
			} else {
				view = factory2.onCreateView(parent, name, context, attrs);
			}
		}

		return view;
	}

	@Override
	public View onCreateView(String name, Context context, AttributeSet attrs) {
		if (name.contains(StringDecoder.decode(""))) {
			// the name is loaded as given
		} else {
			// an unregistered name is left to the wrapped factory
			if (!TextUtils.isEmpty(resolveName(name))) {
				name = resolveName(name);
			}
		}

		View view = createView(name, context, attrs);

		if (view == null) {

			LayoutInflater.Factory factory = this.factory;

			if (factory == null || factory instanceof InflaterFactoryWrapper) {
				// nothing to delegate to
			} else {
				view = factory.onCreateView(name, context, attrs);
			}

		}

		return view;
	}

	/**
	 * Any lookup or construction failure caught below yields null, which the callers treat as the
	 * cue to delegate. For example, a bare tag that is not in the registry is loaded under its
	 * bare name.
	 */
	public final View createView(String name, Context context, AttributeSet attrs) {
		View view = null;
		try {
			@SuppressWarnings("unchecked")
			Class<? extends View> clazz = (Class<? extends View>) classLoader.loadClass(name);
			Constructor<? extends View> constructor = clazz.getConstructor(Context.class, AttributeSet.class);
			view = constructor.newInstance(context, attrs);
		} catch (ClassNotFoundException e) {
		} catch (NoSuchMethodException e) {
		} catch (IllegalAccessException e) {
		} catch (InstantiationException e) {
		} catch (InvocationTargetException e) {
		}

		return view;
	}
}
