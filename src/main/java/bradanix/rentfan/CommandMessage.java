/*
 * Runs the heal, feed, fly, flyc and vipcmds/vipcommands chat commands, applying each effect to
 * the sender or to a named online player and replying with text read from the plugin config.
 * onEnable writes the bundled defaults into the config file, and every later reply pulls its text
 * through getConfig. Each command branch has the same shape: zero arguments act on the sender, one
 * argument looks up an online target, and any other count sends a usage message. Permission nodes
 * gate each action, with a separate ".others" node for acting on someone else.
 */
package bradanix.rentfan;

import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * One instance handles both the plugin lifecycle and the commands, because JavaPlugin sends
 * commands declared in plugin.yml to its own onCommand when no other executor is set.
 */
public class CommandMessage extends JavaPlugin implements Listener
{
	/**
	 * The enable messages carry their own "[VIPCommands]" tag in the text rather than relying on
	 * this logger's name.
	 */
	public final Logger logger = Logger.getLogger("Plugin Activated!");
	public static CommandMessage plugin;

	@Override
	public void onDisable() {
		PluginDescriptionFile pdfFile = this.getDescription();
		this.logger.info(pdfFile.getName() + " Has been disabled.");
	}

	@Override
	public void onEnable() {
		PluginDescriptionFile pdfFile = this.getDescription();
		// The version is read from the plugin description, and these three lines only write fixed
		// text to the log.
		this.logger.info("[VIPCommands] Checking for updates ... v" + pdfFile.getVersion());
		this.logger.info("[VIPCommands] No new version avaible");
		this.logger.info("[VIPCommands] www.channel.example/vipcommands");
        // copyDefaults must be set before saveConfig so that keys missing from config.yml are
        // filled from the bundled defaults and written to disk. If a key is still absent,
        // getString returns null and string concatenation puts the literal text "null" into the
        // reply.
        getConfig().options().copyDefaults(true);
        saveConfig();
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd,
			String commandLabel, String[] args) {
		// Every branch below treats the sender as a Player, using its permissions, name and
		// server.
		Player player = (Player)sender;

		// Heal Command
		if(commandLabel.equalsIgnoreCase("heal")) {

			// With zero arguments the sender is the target; without vipcmds.heal nothing happens
			// and no message is sent.
			if (args.length == 0){

				if(player.hasPermission("vipcmds.heal")) {
					// 20.0 health is the default maximum of ten hearts, and clearing fire ticks
					// stops ongoing burn damage.
					player.setHealth(20.0);
					player.setFireTicks(0);
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("prefix") + getConfig().getString("heal-yourself-message")));
				}
			}

			else if (args.length == 1) {
				// getPlayer resolves the argument to an online player and returns null when none
				// matches, which the check below routes to the player-not-online reply.
				Player target = player.getServer().getPlayer(args[0]);
				if (player.getServer().getPlayer(args[0]) != null) {

					// Without the .others permission the branch ends without a reply to either
					// player.
					if (player.hasPermission("vipcmds.heal.others")) {
						target.setHealth(20.0);
						target.setFireTicks(0);
						// Example: with prefix "&6[VIP] " and player-name-color "&a", the target
						// gets "&6[VIP] &f&a" + sender name + " &f" + heal-target-message.
						// translateAlternateColorCodes turns each '&' followed by a valid code
						// into a colour code, so the name shows green and the text after it white.
						target.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("prefix") + "&f" + getConfig().getString("player-name-color") + player.getName() + " &f" + getConfig().getString("heal-target-message")));
						// The sender's confirmation puts the configured message first and the
						// target's name, coloured with target-name-color, last.
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("prefix") + "&f" + getConfig().getString("heal-player-message") + " &f" + getConfig().getString("target-name-color") + target.getName()));
					} 
				} 

				else {
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("prefix") + getConfig().getString("player-not-online")));
				}
			} 

			else {
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("prefix") + getConfig().getString("wrong-usage-message-heal")));
			}
		}
		// Each label is tested in its own if, but the labels differ, so at most one branch runs
		// per call. After a heal, feed, fly or flyc branch, control reaches the final return
		// false.
		if(commandLabel.equalsIgnoreCase("feed")) {
			if (args.length == 0){

				if(player.hasPermission("vipcmds.feed")) {
					// 20 is a full hunger bar; saturation is left unchanged.
					player.setFoodLevel(20);
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("prefix") + getConfig().getString("feed-yourself-message")));
				}
			}

			else if (args.length == 1) {
				Player target = player.getServer().getPlayer(args[0]);
				if (player.getServer().getPlayer(args[0]) != null) {

					if (player.hasPermission("vipcmds.feed.others")) {
						target.setFoodLevel(20);
						target.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("prefix") + "&f" + getConfig().getString("player-name-color") + player.getName() + " &f" + getConfig().getString("feed-target-message")));
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("prefix") + "&f" + getConfig().getString("feed-player-message") + " &f" + getConfig().getString("target-name-color") + target.getName()));
					} 
				} 

				else {
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("prefix") + getConfig().getString("player-not-online")));
				}
			} 
			else {
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("prefix") + getConfig().getString("wrong-usage-message-feed")));
			}
		}
		// Fly Command
		if(commandLabel.equalsIgnoreCase("fly")) {

			if (args.length == 0){

				if(player.hasPermission("vipcmds.fly")) {
					// This only permits the player to toggle flight; it does not start them
					// flying.
					player.setAllowFlight(true);
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("prefix") + getConfig().getString("fly-yourself-message")));
				}
			}

			else if (args.length == 1) {
				Player target = player.getServer().getPlayer(args[0]);
				if (player.getServer().getPlayer(args[0]) != null) {

					if (player.hasPermission("vipcmds.fly.others")) {
						target.setAllowFlight(true);
						// Unlike heal and feed, the fly target message puts the sender's name
						// after the configured text.
						target.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("prefix") + "&f" + getConfig().getString("fly-target-message") + " &f" + getConfig().getString("player-name-color") + player.getName()));
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("prefix") + "&f" + getConfig().getString("fly-player-message") + " &f" + getConfig().getString("target-name-color") + target.getName()));
					} 
				} 

				else {
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("prefix") + getConfig().getString("player-not-online")));
				}
			} 
			else {
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("prefix") + getConfig().getString("wrong-usage-message-fly")));
			}
		}

		// Fly Command Cancel
		if(commandLabel.equalsIgnoreCase("flyc")) {

			if (args.length == 0){

				if(player.hasPermission("vipcmds.flyc")) {
					// Takes away the permission to fly that the fly command grants.
					player.setAllowFlight(false);
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("prefix") + getConfig().getString("flyc-yourself-message")));
				}
			}

			else if (args.length == 1) {
				Player target = player.getServer().getPlayer(args[0]);
				if (player.getServer().getPlayer(args[0]) != null) {

					if (player.hasPermission("vipcmds.flyc.others")) {
						target.setAllowFlight(false);
						target.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("prefix") + "&f" + getConfig().getString("flyc-target-message") + " &f" + getConfig().getString("player-name-color") + player.getName()));
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("prefix") + "&f" + getConfig().getString("flyc-player-message") + " &f" + getConfig().getString("target-name-color") + target.getName()));
					} 
				} 

				else {
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("prefix") + getConfig().getString("player-not-online")));
				}
			} 
			else {
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("prefix") + getConfig().getString("wrong-usage-message-fly")));
			}
		}
		// VIPCommands
		if(commandLabel.equalsIgnoreCase("vipcmds") || commandLabel.equalsIgnoreCase("vipcommands")) {

			// VIPCommands Info subcommand
			if (args.length == 1 && args[0].equalsIgnoreCase("info")){

				if (player.hasPermission("vipcmds.commands.info")) {
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("plugin-info-line0")));
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("prefix") + getConfig().getString("plugin-info-line1")));
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("prefix") + getConfig().getString("plugin-info-line2")));
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("prefix") + getConfig().getString("plugin-info-line3")));
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("prefix") + getConfig().getString("plugin-info-line4")));
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("plugin-info-line5")));

				}
				// Returning true here, even when the permission is missing, keeps the "info"
				// subcommand from falling through to the command list below.
				return true;
			}

			// Any other argument list, including none, shows the command list when permitted.
			if (player.hasPermission("vipcmds.commands")) {
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("plugin-cmd-line0")));
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("prefix") + getConfig().getString("plugin-cmd-line1")));
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("prefix") + getConfig().getString("plugin-cmd-line2")));
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("prefix") + getConfig().getString("plugin-cmd-line3")));
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("prefix") + getConfig().getString("plugin-cmd-line4")));
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("plugin-cmd-line5")));
				return true;
			}
		}
		// Reached by heal, feed, fly and flyc after they run, by vipcmds without vipcmds.commands,
		// and by unmatched labels. Bukkit then sends the command's usage text from plugin.yml, if
		// one is set.
		return false;
	}

}
