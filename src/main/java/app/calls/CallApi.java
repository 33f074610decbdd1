package app.calls;

import kotlin.coroutines.Continuation;

// Suspending calls: each takes the caller's continuation as its last argument.
public interface CallApi {
    /**
     * Each method returns either its result or the coroutine-suspended marker, hence the Object
     * return type.
     */
    Object fetchNumber(String assignedNumber, Continuation continuation);

    Object fetchAll(Continuation continuation);

    Object fetchByName(String name, Continuation continuation);

    Object fetchByRequest(CallInfo request, Continuation continuation);

    Object fetchById(String id, Continuation continuation);

    Object deleteById(String id, Continuation continuation);
}
