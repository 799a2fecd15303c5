// Stand-in for the data-binding runtime, which is not served: the binding-adapter component (none here).
package androidx.databinding;

public interface DataBindingComponent {
}
