/*
 * Keeps an insertion-ordered set of listeners without duplicates. add, remove, get and clear
 * synchronize on the holder, while apply and map work on a copy taken under that lock, so
 * listeners may add or remove themselves during dispatch without disturbing it.
 */
package cz.dorvezo.libsoftphone.internal;

import cz.dorvezo.commons.Disposable;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.stream.Stream;

public class ListenerHolder<T> {

	private final Set<T> mListeners = new LinkedHashSet<>();

	public synchronized Disposable add(T listener) {
		// Removing first moves an already registered listener to the end of the order.
		remove(listener);
		mListeners.add(listener);
		return Disposable.fromRunnable(() -> remove(listener));
	}

	public synchronized void remove(T listener) {
		mListeners.remove(listener);
	}

	public synchronized Set<T> get() {
		return new LinkedHashSet<>(mListeners);
	}

    public void apply(Consumer<T> consumer) {
        for (T listener : get()) {
            consumer.accept(listener);
        }
    }

	public <R> Stream<R> map(Function<T, R> mapper) {
		Stream.Builder<R> builder = Stream.builder();
		for (T element : get()) {
			R mappedElement = mapper.apply(element);
			builder.add(mappedElement);
		}
		return builder.build();
	}

	public synchronized void clear() {
		mListeners.clear();
	}

}
