package app.navigation;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import databinding.LibraryBinding;
import app.util2.g_2;

import vit.musicplayer.mp3player.imusic.fragments.library.LibraryFragment;

/**
 * On every destination change, calls setState on the library's bottom bar with all three flags
 * true.
 */
public final class LibraryNavListener implements NavController.a_2 {
    public final LibraryFragment libraryFragment;

    public LibraryNavListener(LibraryFragment libraryFragment) {
        this.libraryFragment = libraryFragment;
    }

    @Override
    public void a(NavController controller, NavDestination destination) {
        LibraryFragment fragment = this.libraryFragment;
        g_2.f(fragment, "this$0");
        g_2.f(controller, "<anonymous parameter 0>");
        g_2.f(destination, "<anonymous parameter 1>");
        // Reads the fragment's binding, so it must still be set when navigation fires.
        LibraryBinding binding = fragment.binding;
        g_2.c(binding);
        binding.bottomBar.setState(true, true, true);
    }
}
