/*
 * The two main screen tabs: the user's podcasts and the tools.
 */
package unnamed;

public enum MainTab {
    my_podcast,
    tools
    }
