package codeinput

/** The state of a confirmation code's entry boxes; a new one per component, kept out of the parcel. */
class CodeInputState
