// Rewrites a library built on the old support library (android.support.*) to AndroidX, as Android's
// build does with android.enableJetifier: jetifier-processor's default mappings over the library's
// classes, resources and manifest. Run with Java's source launcher, jetifier on the class path:
//   java -cp <jetifier-processor and its closure> scripts/Jetify.java <in.aar> <out.aar>
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import com.android.tools.build.jetifier.processor.TimestampsPolicy;
import java.io.File;
import java.util.Set;

public class Jetify {
    public static void main(String[] args) {
        // not reversed, not the support library itself, fall back for unmapped types, no ambiguous
        // packages, strip signatures (the classes change), no data binding version
        Processor processor = Processor.Companion.createProcessor4(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, true, null, TimestampsPolicy.Companion.getKEEP_PREVIOUS());
        // copy the library even if nothing in it changes; don't skip libraries that already use AndroidX
        processor.transform2(Set.of(new FileMapping(new File(args[0]), new File(args[1]))), true, false);
    }
}
