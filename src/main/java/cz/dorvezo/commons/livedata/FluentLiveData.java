package cz.dorvezo.commons.livedata;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BiFunction;
import java.util.function.Predicate;
import java.util.function.Supplier;

import androidx.arch.core.util.Function;

/**
 * A helper class that provides method chaining API for operations on the {@link LiveData} instances.
 * <br><br>
 * This class is not meant to be thread-safe and should be instantiated only by one thread.
 * LiveData instances may be shared between multiple instances of FluentLiveData, depending on
 * a scenario. Adding an observable to such a LiveData should be thread safe in most cases.
 * @param <T> type of a value that the LiveData emits
 */
public final class FluentLiveData<T> implements Supplier<LiveData> {
	private final LiveData<T> mData;

	private FluentLiveData(final LiveData data) {
		mData = data;
	}

	/**
	 * Create new instance from a LiveData that holds the given value.
	 * @param value of the LiveData.
	 * @param <T> type of the value.
	 * @return new instance of FluentLiveData.
	 */
	@NonNull
	public static <T> FluentLiveData<T> just(final T value) {
		return new FluentLiveData<>(new MutableLiveData(value));
	}

	/**
	 * Create new instance from regular LiveData. This method creates no new instance of LiveData.
	 * @param data to use.
	 * @param <T> type of value.
	 * @return New instance of {@link FluentLiveData}.
	 */
	@NonNull
	public static <T> FluentLiveData<T> of(final LiveData data) {
		Objects.requireNonNull(data, "liveData is null");
		return new FluentLiveData<>(data);
	}

	/**
	 * <b>R</b>eturns a new FluentLiveData that emits a combination of two values.
	 * <br>
	 * After this LiveData emits a value and the second LiveData emits a value, the combiner function is called and the
	 * combined value is emitted by the result.
	 * @param other the second LiveData to be combined with
	 * @param combiner a function that will take values from this LiveData and other and computes a combined value to be emitted.
	 * @param <I> type of values emitted by the other LiveData
	 * @param <R> type of values emitted by the result LiveData
	 * @return new instance of a FluentLiveData that combines values from two LiveData's
	 */
	@NonNull
	public <I, R> FluentLiveData<R> combineLatest(
		@NonNull final FluentLiveData<I> other,
		final BiFunction<T, I, R> combiner
	) {
		Objects.requireNonNull(other, "other is null");
		Objects.requireNonNull(combiner, "combiner is null");

		// A separate "set" flag lets a null emission count as a value, so the combiner waits only
		// until each side has emitted once.
		final ReSettableProperty<T> latest1 = new ReSettableProperty<>();
		final ReSettableProperty<I> latest2 = new ReSettableProperty<>();

		final MediatorLiveData<R> result = new MediatorLiveData<>();

		// After both sides have emitted, each new value from either side is combined with the
		// other side's latest value.
		result.addSource(mData, value -> {
			latest1.set(value);
			if (latest1.isSet() && latest2.isSet()) {
				result.setValue(combiner.apply(latest1.get(), latest2.get()));
			}
		});

		result.addSource(other.mData, value -> {
			latest2.set(value);
			if (latest1.isSet() && latest2.isSet()) {
				result.setValue(combiner.apply(latest1.get(), latest2.get()));
			}
		});

		return new FluentLiveData<>(result);
	}

	/**
	 * <b>R</b>eturns new FluentLiveData instance that filters this LiveData so that it doesn't emit same values more than once!
	 * <br><br>
	 * <i>Note:</i> this method keeps all values in memory! Use only on LiveData's that will prohibitively emit a numer of
	 * values to keep in memory at one time!
	 * @return new instance of FluentLiveData that filters duplicate values
	 */
	@NonNull
	public FluentLiveData<T> distinct() {
		// The set belongs to this one result and is never cleared, so a value is passed at most
		// once for its lifetime. Duplicates are judged by equals and hashCode.
		final Set<Object> set = new HashSet<>();
		return filter(o -> {
			if(set.contains(o)) {
				return false;
			}
			set.add(o);
			return true;
		});
	}

	/**
	 * <b>R</b>eturns new FluentLiveData instance that filters values that are same as the last emitted one!
	 * Uses {@link Transformations#distinctUntilChanged(LiveData)}.
	 * @return new instance of FluentLiveData that doesn't emit duplicate values.
	 */
	@NonNull
	public FluentLiveData<T> distinctUntilChanged() {
		return new FluentLiveData<>(Transformations.distinctUntilChanged(mData));
	}

	/**
	 * <b>R</b>eturns a FluentLiveData that emits only the item at a specified <code>index</code> in a sequence of emissions
	 * from this LiveData. <code>index</code> is 0-based.
	 * @param index the index of the item to emit
	 * @return FluentLiveData that emits single item or never emits if no value is at the specified index
	 */
	@NonNull
	public FluentLiveData<T> elementAt(final int index) {
		// An index of 2 drops the first two values and emits only the third.
		return skip(index).first();
	}

	/**
	 * <b>R</b>eturns new FluentLiveData instance that emits values from other LiveData when this LiveData is in an
	 * "empty" state. when this LiveData is not empty, the returned LiveData emits values from this
	 * LiveData unchanged.
	 * @param other {@link LiveData} to be called once each time when this LiveData met an "empty" condition specified by <code>predicate</code>
	 * @param predicate if this LiveData matches this predicate, it is considered "empty".
	 * @return new FluentLiveData instance that compensates "empty" values in this LiveData
	 */
	@NonNull
	public FluentLiveData<T> fill(final LiveData other, final Predicate<T> predicate) {
		final ReSettableProperty<T> latest = new ReSettableProperty<>();
		// True before this LiveData emits and while its latest value matches the predicate. While
		// true, values from other are passed through.
		final AtomicBoolean nonEmpty = new AtomicBoolean(true);
		final MediatorLiveData<T> result = new MediatorLiveData<>();
		// When a value matches the predicate, the last value from other is re-emitted in its
		// place, if there is one. Otherwise the value is swallowed.
		result.addSource(mData, v -> {
			if(predicate.test(v)) {
				nonEmpty.set(true);
				if(latest.isSet()) {
					result.setValue(latest.get());
				}
			} else {
				nonEmpty.set(false);
				result.setValue(v);
			}
		});
		result.addSource(other, v -> {
			latest.set((T) v);
			if(nonEmpty.get()) {
				result.setValue((T) v);
			}
		});
		return new FluentLiveData<>(result);
	}

	/**
	 * <b>R</b>eturns new FluentLiveData instance that filters this LiveData using a <code>predicate</code>.
	 * @param predicate to filter items.
	 * @return New instance of FluentLiveData, that observes only items that match the <code>predicate</code>.
	 */
	@NonNull
	public FluentLiveData<T> filter(
		@NonNull final Predicate<T> predicate
	) {
		// The predicate sees values only while the result is observed, because MediatorLiveData
		// listens to its sources only while active.
		final MediatorLiveData<T> ret = new MediatorLiveData<>();
		ret.addSource(mData, data -> {
			if(predicate.test(data)) {
				ret.setValue(data);
			}
		});
		return new FluentLiveData<>(ret);
	}

	/**
	 * <b>R</b>eturns new FluentLiveData instance that filters this LiveData for the first value using a <code>predicate</code>.
	 * @param predicate to filter items.
	 * @return New instance of FluentLiveData, that observes only items that match the <code>predicate</code>.
	 */
	@NonNull
	public FluentLiveData<T> find(final Predicate<T> predicate) {
		return filter(predicate).first();
	}

	/**
	 * <b>R</b>eturns new LiveData that emits only the first item in sequence from this LiveData.
	 * @return new FluentLiveData instance that emits only the first item from this LiveData.
	 */
	@NonNull
	public FluentLiveData<T> first() {
		return take(1);
	}

	/**
	 * Applies a <code>mapper</code> function on each item in this LiveData.
	 * @param mapper a function applied on each value in this LiveData.
	 * @param <R> type of values in resulting LiveData.
	 * @return new FluentLiveData instance that emits mapped values.
	 */
	@NonNull
	public <R> FluentLiveData<R> map(@NonNull final Function<T, R> mapper) {
		final MediatorLiveData<R> ret = new MediatorLiveData<>();
		ret.addSource(mData, data -> {
			final R mapped = mapper.apply(data);
			ret.setValue(mapped);
		});
		return new FluentLiveData<>(ret);
	}

	/**
	 * <b>R</b>eturns new FluentLiveData instance that emits values from this and <code>other</code> LiveData interleaved in real time.
	 * @param other a second LiveData which values will be merged with this LiveData.
	 * @return new FluentLiveData instance that emits values from this LiveData and <code>other</code> interleaved.
	 */
	@NonNull
	public FluentLiveData<T> merge(final LiveData other) {
		final MediatorLiveData<T> ret = new MediatorLiveData<>();
		// Both sources write to the same result, so whichever emits last wins.
		ret.addSource(mData, ret::setValue);
		ret.addSource(other, ret::setValue);
		return new FluentLiveData<>(ret);
	}

	/**
	 * Applies a <code>scanner</code> function on a second <code>seed</code> value and each item in this LiveData in a
	 * cumulative manner, emitting each intermediate step.
	 * @param seed the initial (seed) accumulator value
	 * @param scanner an accumulator function to be invoked on each item in this LiveData and the current accumulator value.
	 * @return new FluentLiveData instance that emits results of accumulator function applied on a seed and all items of this LiveData cumulatively.
	 */
	@NonNull
	public FluentLiveData<T> scan(final T seed, final BiFunction<T, T, T> scanner) {
		final MediatorLiveData<T> ret = new MediatorLiveData<>();
		// The seed is set before the source is added, so it is emitted first and the first value
		// is combined with it. The scanner receives the new value first and the accumulator
		// second. With seed 0 and summing, values 1 and 2 give 0, 1, 3.
		ret.setValue(seed);
		ret.addSource(mData, data -> {
			final T scanned = scanner.apply(data, ret.getValue());
			ret.setValue(scanned);
		});
		return new FluentLiveData<>(ret);
	}

	/**
	 * <b>R</b>eturns new FluentLiveData instance that skips the first <code>count</code> items of this LiveData.
	 * @param count number of items to skip
	 * @return new FluentLiveData instance that skips the first <code>count</code> items of this LiveData.
	 */
	@NonNull
	public FluentLiveData<T> skip(final int count) {
		// The counter is shared by every observer of the result. With count 2, the first two
		// values are dropped and all later ones pass. A count of 0 passes everything.
		final AtomicInteger c = new AtomicInteger(count);
		return filter(o -> {
			if(c.get() == 0) {
				return true;
			}
			c.getAndDecrement();
			return false;
		});
	}

	/**
	 * <b>R</b>eturns new FluentLiveData instance that skips the items of this LiveData until the other LiveData emits an item.
	 * @param other LiveData that triggers the emission of items from this LiveData.
	 * @return new FluentLiveData instance that skips the items of this LiveData until the other LiveData emits an item.
	 */
	@NonNull
	public FluentLiveData<T> skipUntil(final LiveData other) {
		// Values arriving before other emits are dropped, not buffered. Once open, the gate never
		// closes again.
		final AtomicBoolean skip = new AtomicBoolean(false);
		final MediatorLiveData<T> ret = new MediatorLiveData<>();
		ret.addSource(mData, data -> {
			if(skip.get()) {
				ret.setValue(data);
			}
		});
		ret.addSource(other, o -> {
			skip.set(true);
		});
		return new FluentLiveData<>(ret);
	}

	/**
	 * <b>R</b>eturns new FluentLiveData instance that skips items of this LuveData until a <code>stopPredicate</code> matches.
	 * @param stopPredicate that, once matched, starts the emission of items
	 * @return new FluentLiveData instance that skips items of this LuveData until a <code>stopPredicate</code> matches.
	 */
	@NonNull
	public FluentLiveData<T> skipWhile(final Predicate<T> stopPredicate) {
		final AtomicBoolean skip = new AtomicBoolean(false);
		final MediatorLiveData<T> ret = new MediatorLiveData<>();
		ret.addSource(mData, data -> {
			// Once the predicate matches, that value and every later one are emitted, whether or
			// not later values match.
			if(stopPredicate.test(data)) {
				skip.set(true);
			}
			if(skip.get()) {
				ret.setValue(data);
			}
		});
		return new FluentLiveData<>(ret);
	}

	/**
	 * <b>R</b>eturns new FluentLiveData instance that emits a value to all subscribers before values from this LiveData.
	 * @param value item to be emitted first
	 * @return new FluentLiveData instance that emits a value to all subscribers before values from this LiveData.
	 */
	@NonNull
	public FluentLiveData<T> startWith(final T value) {
		final MediatorLiveData<T> ret = new MediatorLiveData<>();
		// Set before the source is added, so observers see this value first until the source
		// delivers its own.
		ret.setValue(value);
		ret.addSource(mData, ret::setValue);
		return new FluentLiveData<>(ret);
	}

	/**
	 * <b>R</b>returns new FluentLiveData instance that maps values from this LiveData to other LiveData's and returns values emitted
	 * by the latest LiveData that started emitting.
	 * <br>
	 * <i>Note:</i> This method will return values only from the latest mapped LiveData. Therefore some values emitted
	 * from previous LiveData's may be missed in result!
	 * @param ignoreLatestFunction mapping function that maps values from source LiveData's to other source LiveData's
	 * @param <R> type of objects emitted by resulting LiveData
	 * @return new FluentLiveData instance as described.
	 */
	@NonNull
	public <R> FluentLiveData<R> switchMap(@NonNull final Function<T, LiveData<R>> ignoreLatestFunction) {
		final MediatorLiveData<R> result = new MediatorLiveData<>();
		result.addSource(mData, new Observer<T>() {
			private LiveData mLiveData = null;
			@Override
			public void onChanged(final T value) {
				final LiveData<R> newLiveData = ignoreLatestFunction.apply(value);
				// Returning the same LiveData keeps the current subscription. Re-adding it would
				// hand MediatorLiveData a second observer for the same source.
				if (mLiveData == newLiveData) {
					return;
				}

				// The previous source is removed before the new one is added, so late values from
				// it cannot reach the result.
				if (mLiveData != null) {
					result.removeSource(mLiveData);
				}

				mLiveData = newLiveData;
				// A null mapping leaves the result with no inner source until a later value maps
				// to one.
				if (mLiveData != null) {
					result.addSource(mLiveData, result::setValue);
				}
			}
		});
		return new FluentLiveData<>(result);
	}

	/**
	 * <b>R</b>eturns new FluentLiveData instance that emits <code>count</code> first items of this LiveData.
	 * @param count number of values to take
	 * @return new FluentLiveData instance that emits <code>count</code> first items of this LiveData.
	 */
	@NonNull
	public FluentLiveData<T> take(final int count) {
		// With count 1, the first value passes and the counter reaching 0 blocks all later ones. A
		// count of 0 emits nothing.
		final AtomicInteger c = new AtomicInteger(count);
		return filter(o -> {
			if(c.get() == 0) {
				return false;
			}
			c.getAndDecrement();
			return true;
		});
	}

	/**
	 * <b>R</b>eturns new FluentLiveData instance that emits items of this LiveData until the other LiveData triggers.
	 * @param other LiveData that triggers when items from this LiveData should stop being emitted
	 * @return new FluentLiveData instance that emits items of this LiveData until the other LiveData triggers.
	 */
	@NonNull
	public FluentLiveData<T> takeUntil(final LiveData other) {
		final AtomicBoolean take = new AtomicBoolean(true);
		final MediatorLiveData<T> ret = new MediatorLiveData<>();
		ret.addSource(mData, data -> {
			if(take.get()) {
				ret.setValue(data);
			}
		});
		// Once other emits, the result stops forwarding values for good.
		ret.addSource(other, o -> {
			take.set(false);
		});
		return new FluentLiveData<>(ret);
	}

	/**
	 * <b>R</b>eturns new FluentLiveData instance that emits items from this LiveData until a <code>takePredicate</code> matches.
	 * @param takePredicate that, once matched, stops the emission of items
	 * @return new FluentLiveData instance that emits items from this LiveData until a <code>takePredicate</code> matches.
	 */
	@NonNull
	public FluentLiveData<T> takeWhile(final Predicate<T> takePredicate) {
		final AtomicBoolean take = new AtomicBoolean(true);
		final MediatorLiveData<T> ret = new MediatorLiveData<>();
		ret.addSource(mData, data -> {
			// The value that matches is itself not emitted, and the stop is permanent.
			if(takePredicate.test(data)) {
				take.set(false);
			}
			if(take.get()) {
				ret.setValue(data);
			}
		});
		return new FluentLiveData<>(ret);
	}

	// NON RX METHODS

	/**
	 * <i>Unwraps</i> the underlying LiveData and returns it!
	 * <br><br>
	 * <i>Use only when necessary!</i>
	 * @return the underlying LiveData.
	 */
	@Override
	public LiveData get() {
		return mData;
	}

	/**
	 * Tracks "set" separately from the value, so a stored null is distinguishable from never
	 * having been set.
	 */
	private static final class ReSettableProperty<Q> {
		private boolean mIsSet = false;
		private Q mValue = null;

		public synchronized Q get() {
			return mValue;
		}

		public synchronized boolean isSet() {
			return mIsSet;
		}

		public synchronized void reset() {
			mIsSet = false;
			mValue = null;
		}

		public synchronized void set(final Q value) {
			mIsSet = true;
			mValue = value;
		}
	}
}
