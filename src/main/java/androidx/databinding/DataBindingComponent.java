package androidx.databinding;

/**
 * The component passed to every binding. No binding adapter of this app needs an instance, so the
 * interface declares nothing.
 */
public interface DataBindingComponent {
}
