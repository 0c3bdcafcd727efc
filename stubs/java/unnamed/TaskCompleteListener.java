// Stand-in for the tasks library's internal completion listener (obfuscated; not OnCompleteListener).
package unnamed;

import com.google.android.gms.tasks.Task;

public interface TaskCompleteListener {
    void dispatch(Task task);
}
