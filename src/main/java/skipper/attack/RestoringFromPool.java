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
        if (isZero((House.isInside()) ? 1 : 0)) {
            return ints[0] != 0;
        }
        if (isZero((House.isPoolDrinkUseful()) ? 1 : 0)) {
            return ints[0] != 0;
        }
        return House.drinkFromPool();
    }

    @Inject
    public RestoringFromPool(Client client) {
        this.client = client;
    }
    
    private static boolean isZero(int n) {
		return n == 0;
	}
    
    private static void initInts() {
		ints = new int[1];
		ints[0] = (0x3 ^ 0x7) & ~(0x85 ^ 0x81);
	}
}
