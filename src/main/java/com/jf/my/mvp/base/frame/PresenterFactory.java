/*
 * Turns generic declarations into objects. typeArgument walks a class's superclass chain up to a
 * generic base, recording what each type parameter is bound to, and returns the class given for
 * one parameter. createFor uses it to pick a screen's presenter class, and create builds that
 * class and attaches the screen as its view; BasePresenter uses the same lookup for its model.
 * newInstance does all building through the no-argument constructor.
 */
package com.jf.my.mvp.base.frame;

import com.jf.my.mvp.base.base.BaseView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds presenters and models by reflection from the type arguments the screens and presenters
 * declare, e.g. {@code MainActivity extends MvpActivity<HomePresenter>} or
 * {@code NoticePresenter extends BasePresenter2<NoticeModel, NoticeContract.View>}.
 */
public class PresenterFactory {

    /**
     * One shared, stateless instance; the private constructor keeps it the only one.
     */
    private static final PresenterFactory INSTANCE = new PresenterFactory();

    private PresenterFactory() {
    }

    public static PresenterFactory getInstance() {
        return INSTANCE;
    }

    /**
     * Creates a presenter of the given class (its model is built by the presenter itself) and
     * attaches the owner to it when the owner is a view.
     */
    @SuppressWarnings("unchecked")
    public <P> P create(Class<P> presenterClass, Object owner) {
        P presenter = (P) newInstance(presenterClass);
        // Only a BasePresenter with a BaseView owner is attached; any other pair comes back
        // unattached, and a null from newInstance passes straight through.
        if (presenter instanceof BasePresenter && owner instanceof BaseView) {
            ((BasePresenter) presenter).attachView((BaseView) owner);
        }
        return presenter;
    }

    /**
     * Creates the presenter that the owner's class names as the first type argument of
     * genericBase, or returns null when it names none that can be built.
     */
    @SuppressWarnings("unchecked")
    <P> P createFor(Object owner, Class<?> genericBase) {
        Class<?> presenterClass = typeArgument(owner.getClass(), genericBase, 0);
        // Returns null instead of throwing when nothing resolves, when the class is not a
        // presenter, or when it is abstract. E.g. a screen that extends MvpActivity with no type
        // argument falls back to P's bound BasePresenter, which is abstract, so no presenter is
        // made.
        if (presenterClass == null || !BasePresenter.class.isAssignableFrom(presenterClass)
                || Modifier.isAbstract(presenterClass.getModifiers())) {
            return null;
        }
        return (P) create(presenterClass, owner);
    }

    /**
     * The class given for the index-th type parameter of genericBase somewhere on the way from
     * type up to it, following type variables through the classes in between; a variable that
     * stays open gives its bound. Null when type does not extend genericBase.
     */
    static Class<?> typeArgument(Class<?> type, Class<?> genericBase, int index) {
        // Maps each type variable met on the way up to what it stands for, already resolved
        // through the subclasses below it.
        Map<TypeVariable<?>, Type> bindings = new HashMap<>();
        Class<?> current = type;
        while (current != null && current != genericBase) {
            Type superType = current.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                ParameterizedType parameterized = (ParameterizedType) superType;
                Class<?> raw = (Class<?>) parameterized.getRawType();
                TypeVariable<?>[] variables = raw.getTypeParameters();
                Type[] arguments = parameterized.getActualTypeArguments();
                for (int i = 0; i < variables.length && i < arguments.length; i++) {
                    Type argument = arguments[i];
                    // A variable passed upward is replaced by what a lower class bound it to. E.g.
                    // NoticePresenter binds BasePresenter2's M to NoticeModel, and BasePresenter2
                    // passes M on to BasePresenter, so BasePresenter's M also maps to NoticeModel.
                    if (argument instanceof TypeVariable && bindings.containsKey(argument)) {
                        argument = bindings.get(argument);
                    }
                    bindings.put(variables[i], argument);
                }
                current = raw;
            } else {
                // A raw or non-generic superclass adds no bindings; the walk just climbs.
                current = (Class<?>) superType;
            }
        }
        // current becomes null only after passing Object, or starting from an interface, without
        // ever meeting genericBase.
        if (current == null) {
            return null;
        }
        Type bound = bindings.get(genericBase.getTypeParameters()[index]);
        // Without a binding the parameter itself is converted, which yields its first bound, e.g.
        // Object for an unbounded M.
        return toClass(bound != null ? bound : genericBase.getTypeParameters()[index]);
    }

    /**
     * Reduces a type to a class: a parameterized type gives its raw class, a variable gives its
     * first bound (recursively), and anything else, such as a wildcard or generic array, gives
     * null.
     */
    private static Class<?> toClass(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        }
        if (type instanceof TypeVariable) {
            Type[] bounds = ((TypeVariable<?>) type).getBounds();
            return bounds.length > 0 ? toClass(bounds[0]) : null;
        }
        return null;
    }

    /**
     * A new instance through the no-argument constructor; null for an interface or an abstract
     * class, which cannot be built.
     */
    static Object newInstance(Class<?> cls) {
        if (cls.isInterface() || Modifier.isAbstract(cls.getModifiers())) {
            return null;
        }
        try {
            Constructor<?> constructor = cls.getDeclaredConstructor();
            // setAccessible lets a non-public constructor be used; any failure, including a
            // missing constructor or one that throws, is rethrown as IllegalStateException
            // carrying the cause.
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot create " + cls.getName(), e);
        }
    }
}
