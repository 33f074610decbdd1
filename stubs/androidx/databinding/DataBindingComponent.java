// A stand-in for the data binding runtime (androidx.databinding), which no registry here serves.
package androidx.databinding;

/** The component handed to generated bindings; the app declares no binding adapters on it. */
public interface DataBindingComponent {
}
