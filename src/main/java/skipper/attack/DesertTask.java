/*
 * A task named Desert that never acts, so every round passes on to the task after it.
 */
package skipper.attack;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

@TaskDesc(name = "Desert")
public class DesertTask extends Task {

    @Override
    public boolean run() {
        return false;
    }
}
