package app.composition;

import app.category.Category;

import scan.TaskRequest;

import java.io.Serializable;

/**
 * The composition request a scan task carries (ScanTaskInfo.request): the person's sex the
 * compositions are chosen for.
 */
public class CompositionSettings extends TaskRequest {
    public Sex sex;

    /**
     * The sex of the person in the picture. value is what the preference
     * "aimc_sp_composition_sex" stores (1 = BOY). A scan payload carries it as its type.
     */
    public static final class Sex extends Category.Type implements Serializable {
        public static final Sex BOY = new Sex(1);
        public static final Sex GIRL = new Sex(2);

        public final int value;

        private Sex(int value) {
            this.value = value;
            this.id = value;
        }
    }
}
