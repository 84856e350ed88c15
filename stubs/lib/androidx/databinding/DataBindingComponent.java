// Stand-in for the interface the data binding compiler generates in each app (it is in no artifact); the app has no
// binding adapters, so it declares none.
package androidx.databinding;

public interface DataBindingComponent {
}
