package skipper.attack;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import net.runelite.api.Client;
import net.unethicalite.api.game.House;

@TaskDesc(name = "Restoring from pool", priority = Integer.MAX_VALUE, blocking = true)
public class RestoringFromPool extends Task {
    private final Client client;
	private static int[] ints;
	
	static {
		RestoringFromPool.initInts();
	}
	
    @Override
    public boolean run() {
        if (!House.isInside()) {
            return ints[0] != 0;
        }
        if (!House.isPoolDrinkUseful()) {
            return ints[0] != 0;
        }
        return House.drinkFromPool();
    }

    @Inject
    public RestoringFromPool(Client client) {
        this.client = client;
    }
    
    private static void initInts() {
		ints = new int[1];
		ints[0] = (0x3 ^ 0x7) & ~(0x85 ^ 0x81);
	}
}
