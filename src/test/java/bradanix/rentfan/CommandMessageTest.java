package bradanix.rentfan;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.yaml.snakeyaml.Yaml;

class CommandMessageTest
{
	static final Path CONFIG = Path.of("plugins/VIPCommands/config.yml");
	/**
	 * The static reference keeps this logger alive; the logging framework holds loggers only
	 * weakly, so without it the handler could be lost along with a collected logger.
	 */
	static final Logger LOG = Logger.getLogger("Plugin Activated!");
	static final List<String> logged = new ArrayList<>();

	static {
		LOG.addHandler(new Handler() {
			public void publish(LogRecord record) { logged.add(record.getMessage()); }
			public void flush() {}
			public void close() {}
		});
	}

	@BeforeEach
	void reset() throws Exception {
		Files.deleteIfExists(CONFIG);
		logged.clear();
	}

	// Runs the stand-in server; lines split at ';', and in the output $ is the prefix and & the colour code sign.
	static void expect(String input, String output) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// The input stream is read to its end, so the stub server stops and the plugin is disabled
		// inside this call.
		System.setIn(new ByteArrayInputStream(input.replace(';', '\n').getBytes()));
		System.setOut(new PrintStream(bytes, true, StandardCharsets.UTF_8));
		try {
			Server.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		// For example "[A] $&aHealed!" becomes "[A] §8[§6VIPCommands§8] §aHealed!"; the trailing
		// newline is stripped, so empty output matches "".
		assertEquals(output.replace("$", "&8[&6VIPCommands&8] ").replace('&', '\u00a7').replace(';', '\n'),
				bytes.toString(StandardCharsets.UTF_8).strip());
	}

	@Test
	void enableWritesDefaultConfigAndUsesEditedValues() throws Exception {
		expect("", "");
		assertEquals("[VIPCommands] Checking for updates ... v1.0", logged.get(0));
		// The default config and the written file are compared as parsed YAML, so key order and
		// layout in the file do not matter.
		assertEquals(new Yaml().<Object>load(getClass().getResourceAsStream("/config.yml")), new Yaml().load(Files.readString(CONFIG)));
		// The second run shows that a value edited in the saved file wins over the default.
		Files.writeString(CONFIG, Files.readString(CONFIG).replace("You have been healed.", "Healed!"));
		expect("join A vipcmds.heal;A /heal", "A: health 20.0;A: fire ticks 0;[A] $&aHealed!");
	}

	@Test
	void disableLogs() throws Exception {
		expect("", "");
		// Index 3 relies on the plugin logging exactly three messages before the disable message
		// in a run with no commands.
		assertEquals("VIPCommands Has been disabled.", logged.get(3));
	}

	@Test
	void healYourselfAndAnother() throws Exception {
		// The lowercase "b" still finds B because the stub looks players up ignoring case.
		expect("join A vipcmds.heal vipcmds.heal.others;join B;A /heal;A /heal b", "A: health 20.0;A: fire ticks 0;"
				+ "[A] $&aYou have been healed.;B: health 20.0;B: fire ticks 0;[B] $&f&eA &f&ahealed you.;[A] $&f&aYou healed &f&eB");
	}

	@Test
	void feedYourselfAndAnother() throws Exception {
		expect("join A vipcmds.feed vipcmds.feed.others;join B;A /feed;A /feed B", "A: food level 20;[A] $&aYou have been fed.;"
				+ "B: food level 20;[B] $&f&eA &f&afed you.;[A] $&f&aYou fed &f&eB");
	}

	@Test
	void flyYourselfAndAnother() throws Exception {
		expect("join A vipcmds.fly vipcmds.fly.others;join B;A /fly;A /fly B", "A: allow flight true;[A] $&aYou can fly now.;"
				+ "B: allow flight true;[B] $&f&aYou can fly now, thanks to &f&eA;[A] $&f&aYou let fly &f&eB");
	}

	@Test
	void flycYourselfAndAnother() throws Exception {
		expect("join A vipcmds.flyc vipcmds.flyc.others;join B;A /flyc;A /flyc B", "A: allow flight false;[A] $&cYou can no longer fly.;"
				+ "B: allow flight false;[B] $&f&cYour flight was taken away by &f&eA;[A] $&f&cYou took flight away from &f&eB");
	}

	@Test
	void vipcmdsListsCommandsUnderEitherLabelAndShowsInfo() throws Exception {
		String list = "[A] &8--- &6VIPCommands &8---;[A] $&6/heal [player];[A] $&6/feed [player];"
				+ "[A] $&6/fly [player] &7and &6/flyc [player];[A] $&6/vipcmds [info];[A] &8-------------------";
		expect("join A vipcmds.commands;A /vipcmds;A /VIPCommands", list + ";" + list);
		expect("join A vipcmds.commands.info;A /vipcmds info", "[A] &8--- &6VIPCommands &8---;[A] $&7Version: &f1.0;"
				+ "[A] $&7Heal, feed and flight for VIPs;[A] $&7Website: &fwww.channel.example/vipcommands;"
				+ "[A] $&7All commands: &f/vipcmds;[A] &8-------------------");
	}

	@Test
	void targetNotOnlineAndWrongArgumentCount() throws Exception {
		String notOnline = "[A] $&cThat player is not online.;";
		// A holds no permissions, yet a target that is not online is reported, so that check comes
		// before any permission check; each two-argument form gives a usage line, with fly and
		// flyc sharing one.
		expect("join A;A /heal B;A /feed B;A /fly B;A /flyc B;A /heal B C;A /feed B C;A /fly B C;A /flyc B C",
				notOnline.repeat(4) + "[A] $&cUsage: /heal [player];[A] $&cUsage: /feed [player];"
				+ "[A] $&cUsage: /fly [player] or /flyc [player];[A] $&cUsage: /fly [player] or /flyc [player]");
	}

	@Test
	void missingPermissionDoesNothing() throws Exception {
		// B has no permissions, and A lacks the .others and .info nodes, so every line here must
		// print nothing.
		expect("join A vipcmds.heal vipcmds.feed vipcmds.fly vipcmds.flyc vipcmds.commands;join B;"
				+ "A /heal B;A /feed B;A /fly B;A /flyc B;A /vipcmds info;B /heal;B /feed;B /fly;B /flyc;B /vipcmds", "");
	}
}
