package androidx.databinding;

/**
 * The component type that the binding mappers take. The app declares no binding adapters, so it
 * has no members.
 */
public interface DataBindingComponent {
}
