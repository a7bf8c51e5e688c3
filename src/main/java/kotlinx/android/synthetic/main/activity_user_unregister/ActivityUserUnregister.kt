/*
 * Each property looks its view up on the activity again at every read. All three are declared
 * non-null, so the layout must contain them.
 */
package kotlinx.android.synthetic.main.activity_user_unregister

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalberio.library.design.widget.LoadingFailView
import com.renrinex.R

// The synthetic view properties of layout/activity_user_unregister.xml (Kotlin Android Extensions),
// looked up on the activity that set the layout.

val Activity.termsRecyclerview: RecyclerView
    get() = findViewById(R.id.termsRecyclerview)

val Activity.progress: View
    get() = findViewById(R.id.progress)

val Activity.networkErrorView: LoadingFailView
    get() = findViewById(R.id.networkErrorView)
