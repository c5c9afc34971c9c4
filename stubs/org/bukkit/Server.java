// Stand-in for the Bukkit API's Server and a Minecraft server, not the real thing: it starts the plugin that
// plugin.yml names, then reads lines "join NAME [PERMISSION ...]" and "NAME /LABEL [ARGS ...]" until the input ends.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Server
{
	private final Map<String, Player> players = new HashMap<>();

	public Player getPlayer(String name) {
		return players.get(name.toLowerCase());
	}

	public static void main(String[] args) throws Exception {
		PluginDescriptionFile description = new PluginDescriptionFile(Server.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.onEnable();
		Server server = new Server();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			String[] words = line.trim().split("\\s+");
			String[] rest = Arrays.copyOfRange(words, Math.min(2, words.length), words.length);
			if (words[0].equals("join")) {
				server.players.put(words[1].toLowerCase(), new Player(server, words[1], Set.of(rest)));
			} else if (words.length > 1) {
				String label = words[1].substring(1);
				String name = description.getCommands().entrySet().stream().filter(command -> command.getKey().equalsIgnoreCase(label)
						|| ((List<?>) command.getValue().getOrDefault("aliases", List.of())).stream().anyMatch(alias -> label.equalsIgnoreCase(alias.toString())))
						.map(Map.Entry::getKey).findFirst().orElse(null);
				if (name == null || !words[1].startsWith("/")) {
					System.out.println("Unknown command");
				} else {
					// This stub ignores the result of onCommand; on false, Bukkit sends the
					// command's usage message to the sender.
					plugin.onCommand(server.getPlayer(words[0]), new Command(name), label, rest);
				}
			}
		}
		plugin.onDisable();
	}
}
