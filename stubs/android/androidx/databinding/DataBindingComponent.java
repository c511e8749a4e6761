// Stand-in for the data-binding runtime (androidx.databinding:databinding-runtime), which is not
// served here. Binding adapters would be reached through this; the app's layouts declare none.
package androidx.databinding;

public interface DataBindingComponent {
}
