// Stand-in for the Bukkit API's JavaPlugin, not the real thing: plugin.yml and config.yml come from the plugin's
// classpath; the config is kept in plugins/NAME/config.yml under the working folder.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin
{
	private final PluginDescriptionFile description = new PluginDescriptionFile(getClass().getResourceAsStream("/plugin.yml"));
	/**
	 * Loaded at construction; Bukkit loads the config on first getConfig.
	 */
	private final FileConfiguration config = new FileConfiguration(new File("plugins/" + description.getName(), "config.yml"),
			getClass().getResourceAsStream("/config.yml"));

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public FileConfiguration getConfig() {
		return config;
	}

	public void saveConfig() {
		config.save();
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
}
