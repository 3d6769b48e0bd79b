/*
 * Holds abstract callback types that take one to five values, plus variants that add a no-value
 * result or a finally hook.
 */
package com.jf.my.utils.action;

public class MyAction {

    public static abstract class One<T> {
        public abstract void onResult(T t);
    }



    public static abstract class Two<T1, T2> {
        public abstract void onResult(T1 t1, T2 t2);
    }

    public static abstract class Three<T1, T2, T3> {
        public abstract void onResult(T1 t1, T2 t2, T3 t3);
    }

    /**
     * Four and Five are inner classes, so creating one needs an enclosing MyAction instance,
     * unlike the static ones.
     */
    public abstract class Four<T1, T2, T3, T4> {
        public abstract void onResult(T1 t1, T2 t2, T3 t3, T4 t4);
    }

    public abstract class Five<T1, T2, T3, T4, T5> {
        public abstract void onResult(T1 t1, T2 t2, T3 t3, T4 t4, T5 t5);
    }

    /**
     * Implementers must supply both overloads, one for a value and one without.
     */
    public static abstract class OnResult<T> {
        public abstract void onResult(T t);

        public abstract void onResult();
    }

    /**
     * Adds onFinally on top of both OnResult overloads.
     */
    public static abstract class OnResultFinally<T> extends OnResult<T> {
        public abstract void onFinally();
    }

    public static abstract class Void {
        public abstract void onResult();
    }

    public static abstract class OnResultTwo<T, T1> {
        public abstract void onResult(T t, T1 t1);

        public abstract void onResult();
    }



}
