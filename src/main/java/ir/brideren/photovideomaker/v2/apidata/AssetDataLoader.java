/*
 * Loads the bundled slideshow assets on a background thread during the splash screen and publishes
 * them through the static lists in ConfigValues. doInBackground empties those lists and then
 * handles each asset group in turn. For each group it copies the asset tree into a storage
 * directory with copyAssetDir and adds one entry per expected file, built from a fixed name
 * pattern and count. onPostExecute then shows an app-open ad and finishes the splash activity. The
 * lists are shared state, so readers should use them only after this task completes.
 */
package ir.brideren.photovideomaker.v2.apidata;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import ir.brideren.photovideomaker.MainSplash;
import ir.brideren.photovideomaker.MyApplication;
import ir.brideren.photovideomaker.SplashAdCallback;
import ir.brideren.photovideomaker.SplashHelper;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import model.EffectItem;
import model.FilterEntry;

import storage.StoragePaths;

public final class AssetDataLoader extends AsyncTask {

	/**
	 * Must be a SplashHelper at runtime, because onPostExecute casts it without a check; any other
	 * LoadCallback fails with ClassCastException.
	 */
	public LoadCallback callback;
	public Context context;
                /**
                 * Value returned by doInBackground: it stays 403 when every step finishes without
                 * an exception and becomes 500 when one throws.
                 */
                public int statusCode = 403;

	public interface LoadCallback {
	}



	public AssetDataLoader(Context context, LoadCallback callback) {
		this.context = context;
		this.callback = callback;
	}


	/**
	 * Runs on the main thread after doInBackground. The status code is not inspected, so the ad is
	 * shown and the splash is finished whether or not loading failed.
	 */
	@Override
	public final void onPostExecute(Object result) {
		Integer code = (Integer) result;
		super.onPostExecute(code);
		SplashHelper helper = (SplashHelper) callback;
		MainSplash splash = helper.splash;
		MyApplication application = splash.application;
		SplashAdCallback adCallback = new SplashAdCallback(helper);
		application.appOpenAdManager.showAd(splash, adCallback);
		helper.splash.finish();
	}

	/**
	 * One try block wraps all groups, so the first exception skips the remaining groups and leaves
	 * the lists partly filled. Exceptions inside copyAssetDir and copyAssetFile are caught there
	 * and never reach this block.
	 */
	@Override
	public final Object doInBackground(Object[] params) {
		try {

			// Clearing first keeps a repeated run from appending duplicates; frameCache,
			// objectItems and the themeItems lists are only cleared here, not refilled.
			ConfigValues.frames.clear();
			ConfigValues.frameCache.clear();
			ConfigValues.filters.clear();
			ConfigValues.effect1Themes.clear();
			ConfigValues.effect2Themes.clear();
			ConfigValues.effect3Themes.clear();
			ConfigValues.themeItems4.clear();
			ConfigValues.themeItems2.clear();
			ConfigValues.themeItems7.clear();
			ConfigValues.themeItems1.clear();
			ConfigValues.themeItems3.clear();
			ConfigValues.objectItems.clear();
			ConfigValues.themeItems8.clear();
			ConfigValues.themeItems5.clear();

			ConfigValues.themeItems3.size();

			String assetsDatasource = "datasource";
			// Copied to dataDir/datasource/datasource; no list entries are built from these files.
			File datasourceDir = new File(MyApplication.dataDir, "datasource/datasource");
			if (!datasourceDir.exists()) {
				datasourceDir.mkdirs();
			}
			copyAssetDir(assetsDatasource, datasourceDir.getAbsolutePath());

			String assetPortrait = "dataslideshow/frame/portrait/theme";

			final String prefixFrame = "myframe";
			final String extensionFrame = ".png";
			final int knumberOfFramesPortrait = 20;
			File externalFD = StoragePaths.tempFramePortraitDir;
			final String portraitDirPath = externalFD.getAbsolutePath();

			copyAssetDir(assetPortrait, portraitDirPath);
			// Entries come from the name pattern alone, with no check that the copy produced the
			// file. Portrait, landscape and square frames share one list in that order, so with
			// 20, 28 and 50 entries they occupy indices 0-19, 20-47 and 48-97.
			for (int i = 1; i <= knumberOfFramesPortrait; ++i) {
				final String frame = prefixFrame + i + extensionFrame;
				final ObjectFrame f = new ObjectFrame();
				f.fileName = frame;
				f.filePath = portraitDirPath + "/" + frame;
				f.previewPath = f.filePath;
				f.type = ObjectFrame.TypeFrame.PORTRAIT;
				ConfigValues.frames.add(f);
			}


			String assetLandScape = "dataslideshow/frame/landscape/theme";
			final String prefixFrame_LANDSCAPE = "myframe";
			final String extensionFrame_LANDSCAPE = ".png";
			final int knumberOfFramesLandscape = 28;
			File externalFD_LANDSCAPE = StoragePaths.tempFrameLandscapeDir;
			final String landscapeDirPath_LANDSCAPE = externalFD_LANDSCAPE.getAbsolutePath();

			copyAssetDir(assetLandScape, landscapeDirPath_LANDSCAPE);

			// Same myframe prefix as portrait, but in a separate directory, so the full paths stay
			// distinct.
			for (int i = 1; i <= knumberOfFramesLandscape; ++i) {
				final String frame = prefixFrame_LANDSCAPE + i + extensionFrame_LANDSCAPE;
				final ObjectFrame f = new ObjectFrame();
				f.fileName = frame;
				f.filePath = landscapeDirPath_LANDSCAPE + "/" + frame;
				f.previewPath = f.filePath;
				f.type = ObjectFrame.TypeFrame.LANDSCAPE;
				ConfigValues.frames.add(f);
			}



			String dataSquare = "dataslideshow/frame/square/theme";
			final String extensionFrame_square = ".png";
			final int knumberOfFramesSquare = 50;
			File externalFD_SQUARE = StoragePaths.tempFrameSquareDir;
			final String squareDirPath_SQUARE = externalFD_SQUARE.getAbsolutePath();

			copyAssetDir(dataSquare, squareDirPath_SQUARE);

			for (int i = 1; i <= knumberOfFramesSquare; ++i) {
				// Square frames have no prefix: 1.png to 50.png.
				final String frame = i + extensionFrame_square;
				final ObjectFrame f = new ObjectFrame();
				f.fileName = frame;
				f.filePath = squareDirPath_SQUARE + "/" + frame;
				f.previewPath = f.filePath;
				f.type = ObjectFrame.TypeFrame.SQUARE;
				ConfigValues.frames.add(f);
			}

			//filters
			String dataFilter = "dataslideshow/filter/theme";
			final String extensionFrame_filter = ".png";
			final int knumberOfFramesFilter = 50;
			File externalFD_FILTER = StoragePaths.tempFilterDir;
			final String frameDirPath_FILTER = externalFD_FILTER.getAbsolutePath();

			copyAssetDir(dataFilter, frameDirPath_FILTER);

			// Filters are also named 1.png to 50.png; url holds the same local path as path.
			for (int i = 1; i <= knumberOfFramesFilter; ++i) {
				final String frame = i + extensionFrame_filter;
				final FilterEntry f = new FilterEntry();
				f.name = frame;
				f.path = frameDirPath_FILTER + "/" + frame;
				f.url = f.path;
				ConfigValues.filters.add(f);
			}



			//effect
			{
				//effect1
				File externalEffect1 = StoragePaths.tempEffects1Dir;
				String mainPathEffect1 = externalEffect1.getAbsolutePath() + "/thumb";
				String mainPathTheme = externalEffect1.getAbsolutePath()  + "/theme";

				copyAssetDir("dataslideshow/effect/thumb", mainPathEffect1);
				copyAssetDir("dataslideshow/effect/theme", mainPathTheme);



				final int numberOfEffect1 = 4;
				for (int i = 1; i <= numberOfEffect1; ++i) {
					// Group 1 pairs thumbnail i.png with themei.zip, so i = 2 gives thumb/2.png
					// and theme/theme2.zip.
					String name = "theme" + i  + ".zip";
					String namePreview = i + ".png";
					String effect1 = mainPathEffect1 + "/" + namePreview;
					String effect2 = mainPathTheme + "/" + name;

					EffectItem effectItem = new EffectItem();
					effectItem.name = name;
					effectItem.thumbnailPath = effect1;
					effectItem.zipPath = effect2;
					ConfigValues.effect1Themes.add(effectItem);
				}
			}
			{
				//effect2
				File externalEffect2 = StoragePaths.tempEffects2Dir;
				 String mainPathEffect2 = externalEffect2.getAbsolutePath() + "/thumb";
				 String mainPathTheme2 = externalEffect2.getAbsolutePath()  + "/theme";

				copyAssetDir("dataslideshow/effect2/thumb", mainPathEffect2);
				copyAssetDir("dataslideshow/effect2/theme", mainPathTheme2);

				final int numberOfEffect1 = 4;
				for (int i = 1; i <= numberOfEffect1; ++i) {
					{
						final String name = "theme" + i  + ".zip";
						// Group 2, and group 3 below, name thumbnails theme1.png to theme4.png and
						// fill items through setters rather than fields.
						final String namePreview = "theme" + i + ".png";
						final String effect1 = mainPathEffect2 + "/" + namePreview;
						final String effect2 = mainPathTheme2+ "/" + name;
						EffectItem effectItem = new EffectItem();
						effectItem.setName(name);
						effectItem.setPhotoPreview(effect1);
						effectItem.setPhotoEffect(effect2);
						ConfigValues.effect2Themes.add(effectItem);
					}

				}
			}
			{
				//effect3
				File externalEffect3 = StoragePaths.tempEffects3Dir;
				String mainPathEffect3 = externalEffect3.getAbsolutePath() + "/thumb";
				String mainPathTheme3 = externalEffect3.getAbsolutePath() + "/theme";
				copyAssetDir("dataslideshow/effect3/thumb", mainPathEffect3);
				copyAssetDir("dataslideshow/effect3/theme", mainPathTheme3);
				final int numberOfEffect3 = 4;
				for (int i = 1; i <= numberOfEffect3; ++i) {
					{
						final String name = "theme" + i  + ".zip";
						final String namePreview = "theme" + i + ".png";
						final String effect1 = mainPathEffect3 + "/" + namePreview;
						final String effect2 = mainPathTheme3+ "/" + name;

						EffectItem effectItem = new EffectItem();
						effectItem.setName(name);
						effectItem.setPhotoPreview(effect1);
						effectItem.setPhotoEffect(effect2);
						ConfigValues.effect3Themes.add(effectItem);
					}

				}
			}



		} catch (final Exception exception) {
			statusCode = 500;
			exception.getLocalizedMessage();
		}

		return statusCode;
	}


	/**
	 * Copies an asset path to outPath recursively. A path whose list is empty, such as a plain
	 * file, is copied with copyAssetFile. Otherwise the output directory is created and each child
	 * is copied under the same relative name. Empty paths return at once, and errors are printed
	 * and swallowed, so a failed subtree is skipped while the caller carries on.
	 */
	public final void copyAssetDir(final String assetPath, final String outPath) {
		if (TextUtils.isEmpty(assetPath) || TextUtils.isEmpty(outPath)) {
			return;
		}

		final String sep = File.separator;
		try {
			final String[] files = context.getAssets().list(assetPath);
			if (null == files) {
				return;
			}

			if (0 == files.length) {
				copyAssetFile(assetPath, outPath);
			} else {
				final File direc = new File(outPath);

				// Children are copied only if the directory exists or can be created; otherwise
				// this subtree is skipped silently.
				if (direc.exists() || direc.mkdirs()) {
					for (final String file : files) {
						copyAssetDir(assetPath + sep + file, outPath + sep + file);
					}
				}
			}
		} catch (final Exception exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * Creates the parent directories, then streams one asset into the file and overwrites any
	 * existing copy. If the asset cannot be opened, the exception is printed before any output
	 * file is created.
	 */
	public final void copyAssetFile(final String assetPath, final String outPath) {
		final File file = new File(outPath);
		final File parent = file.getParentFile();
		if (null != parent) {
			parent.mkdirs();
		}

		try (final BufferedInputStream i = new BufferedInputStream(context.getAssets().open(assetPath));
			 final BufferedOutputStream o = new BufferedOutputStream(new FileOutputStream(file))) {
			final byte[] buffer = new byte[2 * 1024];
			int read = 0;

			// read returns -1 only at end of stream, so this copies chunks of up to 2048 bytes; a
			// 5000-byte asset might arrive as 2048, 2048 and 904 bytes.
			while (0 <= (read = i.read(buffer))) {
				o.write(buffer, 0, read);
			}
			o.close();
			i.close();

		} catch (final FileNotFoundException exception) {
			exception.printStackTrace();
		} catch (final IOException exception) {
			exception.printStackTrace();
		}
	}


}
