/*
 * Robolectric tests of the launcher entry and the generated R ids. The first resolves the
 * package's launch intent, checks the target activity's label, icon and splash theme, then starts
 * MainActivity and confirms it switched to AppTheme with the expected primary color. The second
 * maps every R field back to its resource name.
 */
package org.brivenia.enseignant;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
  private final Application app = RuntimeEnvironment.getApplication();

  @Test
  public void launcherOpensThroughSplashIntoAppTheme() {
    PackageManager pm = app.getPackageManager();
    Intent launch = pm.getLaunchIntentForPackage(app.getPackageName());
    ActivityInfo info = launch.resolveActivityInfo(pm, 0);
    assertEquals(MainActivity.class.getName(), info.name);
    assertEquals("Enseignant", info.loadLabel(pm).toString());
    assertEquals(R.mipmap.ic_launcher, info.getIconResource());
    // The manifest gives the splash theme; MainActivity replaces it during onCreate, checked
    // below.
    assertEquals(R.style.Theme_App_SplashScreen, info.getThemeResource());

    // setup() runs create, start and resume, so setTheme has already run when get() returns.
    MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    assertEquals(R.style.AppTheme, activity.getThemeResId());
    TypedArray theme = activity.obtainStyledAttributes(new int[] {android.R.attr.colorPrimary});
    assertEquals(app.getColor(R.color.colorPrimary), theme.getColor(0, 0));
  }

  @Test
  public void everyIdOfRNamesItsResource() throws IllegalAccessException {
    Resources res = app.getResources();
    for (Class<?> type : R.class.getDeclaredClasses()) {
      String typeName = type.getSimpleName();
      for (Field field : type.getFields()) {
        // Style ids have dots flattened to underscores, so Theme_App_SplashScreen is looked up as
        // Theme.App.SplashScreen; other types keep their field names.
        String name = typeName.equals("style") ? field.getName().replace('_', '.') : field.getName();
        // getIdentifier returns 0 for an unknown name, so any unresolved field fails with its
        // type/name as the message.
        assertEquals(typeName + "/" + name, field.getInt(null), res.getIdentifier(name, typeName, app.getPackageName()));
      }
    }
    assertEquals("localhost", res.getString(R.string.react_native_dev_server_ip));
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
  }
}
