package android.databinding;

/**
 * The component the data-binding compiler would generate. The app binds no adapters of its own,
 * so it has no methods.
 */
public interface DataBindingComponent {
}
