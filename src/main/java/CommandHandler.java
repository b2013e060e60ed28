/*
 * Interface for a command that takes its arguments from a tokenizer, runs against a registry,
 * context and command string, and can be reset.
 */
import java.util.StringTokenizer;

public interface CommandHandler {
	void execute(ResourceRegistry registry, Context context, String command);

	void parseArgs(StringTokenizer tokens);

	void reset();
}
