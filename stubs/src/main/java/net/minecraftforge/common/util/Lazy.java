// Stand-in of the loader (see README).
package net.minecraftforge.common.util;

import java.util.function.Supplier;

public interface Lazy<T> extends Supplier<T> {
    static <T> Lazy<T> of(Supplier<T> supplier) {
        return new Lazy<>() {
            private T value;

            @Override
            public T get() {
                // A null result is not kept, so the supplier runs again; the loader's Lazy calls
                // it once.
                if (value == null) {
                    value = supplier.get();
                }
                return value;
            }
        };
    }
}
