package cz.dorvezo.commons;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.Objects;
import java.util.Set;

/**
 * Marker interface that identifies the state of a finite-state machine,
 * and provides a way to observe the current state as it moves from one
 * state to another.
 */
public interface FSM {
	/**
	 * Mutable variant backed by a fresh MutableLiveData seeded with the state. getState always
	 * returns that seed, not whatever value is set later.
	 */
	interface MutableLiveState<T extends FSM> extends LiveState<T> {
		@NonNull
		static <T extends FSM> MutableLiveState<T> of(@NonNull T state) {
			Objects.requireNonNull(state, "state is null");
			// The LiveData starts out holding the state itself, so observers first receive the
			// identifying state. attach ignores that first value because it equals the current
			// state.
			MutableLiveData<T> liveData = new MutableLiveData<>(state);
			return new MutableLiveState<T>() {
				@Override
				public void postValue(T value) {
					liveData.postValue(value);
				}

				@Override
				public T getState() {
					return state;
				}

				@Override
				public void setValue(T value) {
					liveData.setValue(value);
				}

				@Override
				public MutableLiveData<T> getLiveData() {
					return liveData;
				}
			};
		}

		@Override
		MutableLiveData<T> getLiveData();

		void postValue(T value);

		void setValue(T value);
	}

	/**
	 * Represents a LiveData identified by a state.
	 */
	interface LiveState<T extends FSM> {
		@NonNull
		static <T extends FSM> LiveState<T> of(@NonNull T state, @NonNull LiveData liveData) {
			Objects.requireNonNull(state, "state is null");
			Objects.requireNonNull(liveData, "liveData are null");
			return new LiveState<T>() {
				@Override
				public T getState() {
					return state;
				}

				@Override
				public LiveData getLiveData() {
					return liveData;
				}
			};
		}

		/**
		 * Retrieves the state associated with this LiveData.
		 *
		 * @return state within {@link LiveState} that belongs to this {@link LiveData}.
		 */
		T getState();

		/**
		 * Retrieves underlying {@link LiveData}.
		 * @return underlying {@link LiveData} object.
		 */
		LiveData getLiveData();
	}

	/**
	 * Observes the LiveData of the first transition whose state equals currentState. If none
	 * matches, nothing is observed and the machine stays in currentState for good. If several
	 * share that state, which one wins depends on the set's iteration order.
	 */
	private static <T extends FSM> void attach(
			@NonNull MutableLiveData<T> liveCurrentState,
			@NonNull final LifecycleOwner owner,
			@NonNull final Set<LiveState<T>> transitions,
			@NonNull final T currentState,
			@NonNull final Set<T> terminalStates) {
		for (LiveState<T> transition: transitions) {
			if (!Objects.equals(transition.getState(), currentState)) {
				continue;
			}

			LiveData liveData = transition.getLiveData();
			// We attach the observer to the underlying liveData. Each time
			// the liveData changes value, the observer will be hit.
			liveData.observe(owner, new Observer<T>() {
				@Override
				public void onChanged(T nextState) {
					// Check if there's a change of state. If there's none,
					// ignore the update.
					if (Objects.equals(currentState, nextState)) {
						return;
					}

					// We've got a state transition on this liveData, so we
					// remove ourselves from it. There's no need to receive more
					// updates.
					liveData.removeObserver(this);

					// And post value to liveCurrentState.
					liveCurrentState.postValue(nextState);

					// If the next state is a terminal state, don't propagate the
					// observer.
					if (terminalStates.contains(nextState)) {
						return;
					}

					// And propagate state attach to new state.
					attach(liveCurrentState, owner, transitions,
							nextState, terminalStates);
				}
			});

			// Only have one FSM edge per state.
			break;
		}
	}

	@NonNull
	static <T extends FSM> LiveData of(
			@NonNull final LifecycleOwner owner,
			@NonNull final Set<LiveState<T>> transitions,
			@NonNull final T initialState,
			@NonNull final Set<T> terminalStates) {
		Objects.requireNonNull(owner, "owner is null");
		Objects.requireNonNull(transitions, "transitions are null");
		Objects.requireNonNull(initialState, "initial state is null");
		Objects.requireNonNull(terminalStates, "terminal states are null");

		// Initialize the current state to initial state of the FSM.
		MutableLiveData<T> liveCurrentState = new MutableLiveData<>(initialState);
		// LiveData.observe must run on the main thread, so of() must be called there too.
		attach(liveCurrentState, owner, transitions, initialState, terminalStates);
		return liveCurrentState;
	}
}
