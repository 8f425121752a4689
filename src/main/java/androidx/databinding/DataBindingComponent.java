package androidx.databinding;

/**
 * The app's binding component. The app defines no binding adapters, so it has no methods. The
 * data-binding compiler normally writes this interface; here it is kept as source.
 */
public interface DataBindingComponent {
}
