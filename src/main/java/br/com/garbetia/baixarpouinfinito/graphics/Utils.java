package br.com.garbetia.baixarpouinfinito.graphics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.callback.Action;
import br.com.garbetia.baixarpouinfinito.graphics.callback.DrawListener;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.net.InetAddress;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

import org.apache.http.impl.cookie.BasicClientCookie;

public class Utils {
	/**
	 * Clareia ou escurece uma cor.
	 * 
	 * @param color
	 *            Cor original.
	 * @param amount
	 *            Valor de 0 a infinito onde 0 é preto e 1 é a cor original.
	 */
	public static final int scaleBrightness(int color, float amount) {
		// HSVToColor without alpha returns an opaque color, so the input's alpha is dropped.
		float[] hsv = new float[3];
		Color.colorToHSV(color, hsv);
		hsv[2] *= amount;
		return Color.HSVToColor(hsv);
	}
	
	/**
	 * Cria um novo bitmap e desenha seu conteúdo usando o callback fornecido.
	 */
	public static Bitmap drawToBitmap(int width, int height, DrawListener painter) {
		// ARGB_8888 keeps transparency; the painter draws onto a blank bitmap of exactly this
		// size.
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		painter.onDraw(canvas);
		return bitmap;
	}
	
	/**
	 * Cria e retorna um novo bitmap de tamanho proporcionalmente ampliado ou reduzido
	 * através do fator fornecido.
	 * 
	 * @param src
	 *            Imagem original.
	 * @param scale
	 *            Valor de 0 a infinito onde 1 é a escala original, 0.5 é metade do tamanho e etc.
	 * @return null se a imagem original for null.
	 */
	public static final Bitmap scaleBitmap(Bitmap src, float scale) {
		if (src == null) {
			return null;
		}
		
		int oldWidth = src.getWidth();
		int oldHeight = src.getHeight();
		// Rounded up so a fractional size never shrinks; 101 px at scale 0.5 gives 51 px.
		int newWidth = (int) Math.ceil(oldWidth * scale);
		int newHeight = (int) Math.ceil(oldHeight * scale);
		
		return drawToBitmap(newWidth, newHeight, new ScaleBitmapPainter(scale, src));
	}
	
	/**
	 * Creates and returns a new bitmap with pixels drawn to fit a rectangle with the specified
	 * dimensions while preserving the aspect ratio.
	 * 
	 * @see #scaleBitmap(Bitmap, float)
	 */
	public static final Bitmap fitBitmap(Bitmap src, float maxWidth, float maxHeight) {
		if (src == null) {
			return null;
		}
		
		float scale, oldAspect, newAspect;
		int oldWidth = src.getWidth();
		int oldHeight = src.getHeight();
		scale = 1.0f;
		
		// Only shrinks: an image already inside the box keeps scale 1 and is never enlarged.
		if (oldWidth > maxWidth || oldHeight > maxHeight) {
			oldAspect = oldWidth / (float) oldHeight;
			newAspect = maxWidth / maxHeight;
			
			// The wider-aspect side limits the fit: 400x200 into 100x100 gives aspect 2 > 1, scale
			// 0.25, result 100x50.
			if (oldAspect > newAspect) {
				// Use image width as reference
				scale = maxWidth / oldWidth;
			} else {
				// Use image height as reference
				scale = maxHeight / oldHeight;
			}
		}
		
		int newWidth = (int) Math.ceil(oldWidth * scale);
		int newHeight = (int) Math.ceil(oldHeight * scale);
		
		return drawToBitmap(newWidth, newHeight, new ScaledBitmapPainter(scale, src));
	}
	
	/**
	 * 
	 * @see Utils#recolorBitmap(Bitmap, int, float, boolean)
	 */
	public static Bitmap recolorBitmap(Bitmap b, int newHue, float lightness) {
		return recolorBitmap(b, newHue, lightness, false);
	}
	
	/**
	 * Cria e retorna um novo bitmap com o matiz dos pixels trocado pelo especificado e o brilho
	 * reduzido de acordo com a saturação de cada pixel.
	 * 
	 * @param b
	 *            A imagem original.
	 * @param newHue
	 *            Novo matiz dos pixels.
	 * @param colorize
	 *            Valor de 0 a 1.
	 * @param colorizeRedTone
	 *            Se true, apenas os pixels de tom vermelho (matiz menor que 5) são alterados.
	 */
	public static Bitmap recolorBitmap(Bitmap b, int newHue, float colorize, boolean colorizeRedTone) {
		if (b == null) {
			return null;
		}
		int width = b.getWidth();
		int height = b.getHeight();
		// Pixels are read row by row with a stride equal to the width.
		int[] pixels = new int[width * height];
		b.getPixels(pixels, 0, width, 0, 0, width, height);
		// b now points to a new blank bitmap; the source is only read, and the edited pixels go to
		// the new one.
		b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		
		int p = 0;
		int totalPixels = width * height;
		float[] hcv = new float[3];
		for (; p < totalPixels; p++) {
			int c = pixels[p];
			int alpha = Color.alpha(c);
			
			// Fully transparent pixels are kept unchanged.
			if (alpha != 0) {
				Color.colorToHSV(c, hcv);
				
				// With colorizeRedTone only pixels with hue below 5 degrees change; otherwise
				// every visible pixel does.
				if (!(colorizeRedTone && hcv[0] >= 5)) {
					hcv[0] = newHue; // Hue
					// Brightness loss grows with saturation: colorize 1 keeps V, colorize 0 gives
					// V*(1-S), so V 0.8, S 0.5 becomes 0.4. Gray pixels keep their brightness.
					hcv[2] = hcv[2] - (hcv[2] * (1 - colorize) * hcv[1]); // Brightness
					pixels[p] = Color.HSVToColor(alpha, hcv);
				}
			}
		}
		
		b.setPixels(pixels, 0, width, 0, 0, width, height);
		return b;
	}
	
	/**
	 * Blends the pixels of 2 bitmaps in order to create a new bitmap.
	 * 
	 * @param b1
	 *            Bitmap #1.
	 * @param b2
	 *            Bitmap #2.
	 */
	public static Bitmap blendBitmaps(Bitmap b1, Bitmap b2) {
		if (b1 == null || b2 == null) {
			return null;
		}
		
		// Size comes from b1 alone; b2 is read with the same rectangle, so it must be at least as
		// large or getPixels throws.
		int width = b1.getWidth();
		int height = b1.getHeight();
		int totalPixels = width * height;
		int[] pixels1 = new int[totalPixels];
		int[] pixels2 = new int[totalPixels];
		b1.getPixels(pixels1, 0, width, 0, 0, width, height);
		b2.getPixels(pixels2, 0, width, 0, 0, width, height);
		
		Bitmap blended = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		
		int alpha;
		float red, green, blue;
		float percent;
		for (int p = 0; p < totalPixels; p++) {
			int c1 = pixels1[p];
			int c2 = pixels2[p];
			percent = Color.alpha(c2) / 255f;
			
			// Above half opacity the channels multiply: red 200 under an opaque red 128 gives
			// about 100. Otherwise a linear mix weighted by half of b2's alpha, so b2 contributes
			// at most 25%.
			if (percent > 0.5f) {
				red = Color.red(c1) / 255f * (percent == 0.0f ? 1.0f : Color.red(c2) / 255f) * 255f;
				green = Color.green(c1) / 255f * (percent == 0.0f ? 1.0f : Color.green(c2) / 255f) * 255f;
				blue = Color.blue(c1) / 255f * (percent == 0.0f ? 1.0f : Color.blue(c2) / 255f) * 255f;
			} else {
				percent *= 0.5f;
				red = Color.red(c1) * (1.0f - percent) + Color.red(c2) * percent;
				green = Color.green(c1) * (1.0f - percent) + Color.green(c2) * percent;
				blue = Color.blue(c1) * (1.0f - percent) + Color.blue(c2) * percent;
			}
			
			// The result keeps b1's alpha; b2's alpha only sets the blend weight.
			alpha = Color.alpha(c1);
			pixels1[p] = Color.argb(alpha, (int) red, (int) green, (int) blue);
		}
		
		blended.setPixels(pixels1, 0, width, 0, 0, width, height);
		
		return blended;
	}
	
	/**
	 * Draws the avatar scaled to fit the dimensions fed.
	 */
	public static Bitmap renderScaled(Avatar avatar, int width, int height) {
		// The fit box is 1.5 times the avatar's base size, and the smaller ratio is used so both
		// sides fit.
		int width2 = (int) (Avatar.getBaseWidth() * 1.5f), height2 = (int) (Avatar.getBaseHeight() * 1.5f);
		
		float scale = (float) width / width2 < (float) height / height2 ? (float) width / width2
				: (float) height / height2;
		
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		avatar.setScale(scale / App.scaleX);
		// Centered horizontally, anchored 65% down: for a height of 200 the y is 130.
		avatar.setPosition((float) width / 2, height - height * 35 / 100.0f);
		avatar.draw(canvas);
		return bitmap;
	}
	
	/**
	 * @see #renderScaled(Avatar, int, int)
	 */
	public static Bitmap renderGameStateScaled(GameState gs, int width, int height) {
		// The overrides go to the object returned by copy(), not to the one passed in.
		gs = gs.copy();
		
		// Override some states
		gs.level = 80;
		gs.animateIra = false;
		gs.animateIraForever = false;
		gs.animateHurt = false;
		gs.animateFarra = false;
		gs.showEffects = false;
		gs.previewMode = true;
		
		return renderScaled(new Avatar(App.getInstance(), gs), width, height);
	}
	
	public static Bitmap renderWithOffset(GameState state, int width, int height, float scale,
			float xOffset, float yOffset) {
		// Unlike renderScaled, the caller gives the scale and the anchor position directly.
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		
		state = state.copy();
		
		// Override some states
		state.level = 80;
		state.animateIra = false;
		state.animateIraForever = false;
		state.animateHurt = false;
		state.animateFarra = false;
		state.showEffects = false;
		state.previewMode = true;
		
		Avatar avatar = new Avatar(App.getInstance(), state);
		avatar.setScale(scale / App.scaleX);
		avatar.setPosition(xOffset, yOffset);
		avatar.draw(canvas);
		return bitmap;
	}
	
	/**
	 * Built once on the first scaled load; a later change to App.scaleX is not picked up.
	 */
	private static Options scaleOptions;
	
	public static Bitmap loadImage(String path) {
		Bitmap b = null;
		
		try {
			if (App.scaleX != 1.0f) {
				if (scaleOptions == null) {
					scaleOptions = new Options();
					// Decoding from density 240 to 240*scaleX resizes by scaleX: scaleX 0.5
					// targets 120, half size.
					scaleOptions.inDensity = 240;
					scaleOptions.inTargetDensity = (int) (scaleOptions.inDensity * App.scaleX);
				}
				
				// Paths are relative to the "images/" asset folder; null is returned if the asset
				// cannot be opened or decoded.
				b = BitmapFactory.decodeStream(App.assets.open("images/" + path), null,
						scaleOptions);
			} else {
				b = BitmapFactory.decodeStream(App.assets.open("images/" + path));
			}
		} catch (IOException e) {
		}
		
		return b;
	}
	
	public static String formatDuration(int seconds) {
		// 125 gives "2m5s", 59 gives "59s", 0 gives "0s".
		int minutes = seconds / 60;
		int extraSeconds = seconds % 60;
		return (minutes > 0 ? minutes + "m" : "") + extraSeconds + "s";
	}
	
	/**
	 * Reads a file and returns its contents.
	 * 
	 * @param file
	 *            The file to be read.
	 * @return A String with the full contents of the file.
	 */
	public static String readFile(File file) {
		// Returns "" on any failure. Every line, the last included, ends in "\n", and decoding
		// uses the default charset.
		String data = "";
		
		try {
			FileInputStream fis = new FileInputStream(file);
			BufferedReader is = new BufferedReader(new InputStreamReader(fis));
			
			StringBuilder sb = new StringBuilder();
			String line = null;
			while ((line = is.readLine()) != null) {
				sb.append(line).append("\n");
			}
			
			fis.close();
			is.close();
			
			data = sb.toString();
		} catch (Exception ignore) {
		}
		
		return data;
	}
	
	/**
	 * Obtém o endereço IP do próprio dispositivo.
	 */
	public static final InetAddress getIpAddress(App app) {
		// Null on any failure, e.g. when the Wi-Fi service or its DHCP info is unavailable.
		InetAddress addr = null;
		
		try {
			WifiManager wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
			DhcpInfo dhcp = wifiManager.getDhcpInfo();
			
			byte[] quads = new byte[4];
			
			for (int k = 0; k < 4; k++) {
				// ipAddress holds the first octet in its lowest byte: 0x0101A8C0 becomes
				// 192.168.1.1.
				quads[k] = (byte) (dhcp.ipAddress >> k * 8 & 0xFF);
			}
			
			addr = InetAddress.getByAddress(quads);
		} catch (Exception ignore) {
		}
		
		return addr;
	}
	
	/**
	 * Obtém o endereço de broadcast da rede Wi-Fi.
	 */
	public static final InetAddress getBroadcastAddress (App app) {
		InetAddress addr = null;
		
		try {
			WifiManager wifiManager = (WifiManager)app.getSystemService(Context.WIFI_SERVICE);
			DhcpInfo dhcp = wifiManager.getDhcpInfo();
			
			int broadcast = (dhcp.ipAddress & dhcp.netmask) | ~dhcp.netmask;
			byte[] quads = new byte[4];
			
			for (int k = 0; k < 4; k++) {
				quads[k] = (byte)((broadcast >> k * 8) & 0xFF);
			}
			
			addr = InetAddress.getByAddress(quads);
		} catch (Exception ignore) {}
		
		return addr;
	}
	
	public static ArrayList<String> readRawLines(App app, int resid) {
		// Stays empty if the resource cannot be read; lines carry no terminators.
		ArrayList<String> lines = new ArrayList<String>();
		
		try {
			InputStream input = app.getResources().openRawResource(resid);
			BufferedReader reader = new BufferedReader(new InputStreamReader(input));
			String line = reader.readLine();
			
			while (line != null) {
				lines.add(line);
				line = reader.readLine();
			}
			
			input.close();
		} catch (Exception ignore) {
		}
		
		return lines;
	}
	
	/**
	 * Inicia uma nova Thread que irá executar as instruções especificadas.
	 * 
	 * @param c
	 *            Uma tarefa para executar em segundo plano.
	 */
	public static void startInBackground(Action c) {
		// No handle to the thread is returned, so callers cannot join or interrupt it.
		new CallbackThread(c).start();
	}
	
	/**
	 * Multiplica a saturação de uma cor pelo fator fornecido.
	 */
	public static final int scaleSaturation(int c, float v) {
		float[] hcv = new float[3];
		Color.colorToHSV(c, hcv);
		// As in scaleBrightness, the result is opaque.
		hcv[1] *= v;
		return Color.HSVToColor(hcv);
	}
	
	/**
	 * Cria e retorna uma cópia do bitmap fornecido, mas com o brilho alterado de acordo com a
	 * quantidade especificada.
	 * 
	 * @param src
	 *            Imagem original.
	 * @param amount
	 *            Valor de 0 a infinito onde 0 é preto e 1 é a cor original.
	 */
	public static Bitmap scaleBitmapBrightness(Bitmap src, float amount) {
		if (src == null) {
			return null;
		}
		
		int width = src.getWidth();
		int height = src.getHeight();
		int totalPixels = width * height;
		int[] pixels = new int[totalPixels];
		src.getPixels(pixels, 0, width, 0, 0, width, height);
		
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		float[] hcv = new float[3];
		int p = 0;
		
		while (p < totalPixels) {
			int c = pixels[p];
			int alpha = Color.alpha(c);
			
			// Transparent pixels stay unchanged; others keep their alpha.
			if (alpha != 0) {
				Color.colorToHSV(c, hcv);
				hcv[2] *= amount; // Scale brightness
				pixels[p] = Color.HSVToColor(alpha, hcv);
			}
			
			p++;
		}
		
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}
	
	public static Bitmap tintBitmap(Bitmap src, float amount, float brightness) {
		if (src == null) {
			return null;
		}
		
		int width = src.getWidth();
		int height = src.getHeight();
		int totalPixels = width * height;
		int[] pixels = new int[totalPixels];
		src.getPixels(pixels, 0, width, 0, 0, width, height);
		
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		float[] hcv = new float[3];
		int p = 0;
		
		while (p < totalPixels) {
			int c = pixels[p];
			int alpha = Color.alpha(c);
			
			if (alpha != 0) {
				Color.colorToHSV(c, hcv);
				// Brightness is reduced using the original saturation before it is scaled;
				// swapping these two lines changes the result.
				hcv[2] -= hcv[2] * (1.0f - brightness) * hcv[1]; // Brightness
				hcv[1] *= amount; // Saturation
				pixels[p] = Color.HSVToColor(alpha, hcv);
			}
			
			p++;
		}
		
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}
	
	/**
	 * Shared buffer with no locking, so encodeInt must not run on several threads at once.
	 */
	private static StringBuilder encodeBuffer = new StringBuilder();
	
	/**
	 * Codifica um inteiro em uma string de base 94, com o dígito menos significativo primeiro e
	 * um "~" final indicando valor negativo.
	 */
	public static String encodeInt(int n) {
		// Zero is a lone "~"; decodeInt reads a single "~" as 0, not as a sign.
		if (n == 0) {
			return "~";
		}
		
		int p = 0;
		
		if (n < 0) {
			n = -n;
			p = 1;
		}
		
		encodeBuffer.ensureCapacity((int) (Math.log(n) / Math.log(94)) + (p == 1 ? 2 : 1));
		
		// Evita alocar um novo StringBuilder a cada chamada
		encodeBuffer.setLength(0);
		
		while (n > 0) {
			// Digits 0..93 map to chars 126 down to 33, so output is printable ASCII; 95 = 1 +
			// 1*94 becomes "}}".
			encodeBuffer.append((char) (126 - (n % 94)));
			n = n / 94;
		}
		
		if (p == 1) {
			// The top digit is never 0, so a positive encoding never ends in '~' and this suffix
			// marks the sign: -95 is "}}~".
			encodeBuffer.append('~');
		}
		
		return encodeBuffer.toString();
	}
	
	public static String md5Hex(String s) {
		MessageDigest messageDigest = null;
		
		try {
			messageDigest = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException ignore) {
		}
		
		messageDigest.reset();
		
		messageDigest.update(s.getBytes());
		
		byte[] digest = messageDigest.digest();
		BigInteger bigInt = new BigInteger(1, digest);
		// BigInteger drops leading zeros; the loop pads back to 32 hex digits.
		String hashText = bigInt.toString(16);
		
		while (hashText.length() < 32) {
			hashText = "0" + hashText;
		}
		
		return hashText;
	}
	
	/**
	 * Limpa uma string removendo espaços duplos ou desnecessários e tornando-a mais legível.
	 */
	public static String normalizeSpaces(String s) {
		if (s == null) {
			return "";
		}
		
		s = s.replace(String.valueOf((char) 160), " "); // Espaço que não quebra linha (&nbsp;).
		
		// Repeated because one pass can leave pairs: three spaces become two.
		while (s.contains("  ")) {
			s = s.replace("  ", " ");
		}
		
		return s.trim();
	}
	
	public static BasicClientCookie parseCookie(String cookie) {
		try {
			// A name or value containing "=" splits into more than two parts and is rejected.
			String[] fields = cookie.split(";");
			String[] pair = fields[0].split("=");
			
			if (pair.length != 2) {
				throw new Exception("Invalid cookie: missing name and value.");
			}
			
			String name = pair[0].trim();
			String value = pair[1].trim();
			
			BasicClientCookie clientCookie = new BasicClientCookie(name, value);
			
			for (int i = 1; i < fields.length; i++) {
				String trimAttributes[] = fields[i].trim().split("=");
				String attributeName = trimAttributes[0].trim();
				
				// "secure" is accepted with or without a value.
				if (attributeName.equalsIgnoreCase("secure")) {
					clientCookie.setSecure(true);
					continue;
				}
				
				if (trimAttributes.length != 2) {
					throw new Exception("Invalid cookie: attribute not a flag or missing value.");
				}
				
				String attributeValue = trimAttributes[1].trim();
				
				if (attributeName.equalsIgnoreCase("expires")) {
					// US locale so English day and month names parse whatever the device locale.
					DateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
					Date parsed = dateFormat.parse(attributeValue);
					clientCookie.setExpiryDate(parsed);
				} else if (attributeName.equalsIgnoreCase("max-age")) {
					long maxAge = Long.parseLong(attributeValue);
					long expires = System.currentTimeMillis() + maxAge * 1000L;
					clientCookie.setExpiryDate(new Date(expires));
				} else if (attributeName.equalsIgnoreCase("domain")) {
					clientCookie.setDomain(attributeValue);
				} else if (attributeName.equalsIgnoreCase("path")) {
					clientCookie.setPath(attributeValue);
				} else if (attributeName.equalsIgnoreCase("comment")) {
					clientCookie.setComment(attributeValue);
				} else {
					// Any other attribute, such as HttpOnly, rejects the whole cookie.
					throw new Exception("Invalid cookie: invalid attribute name.");
				}
			}
			
			return clientCookie;
		} catch (Throwable t) {
			// Any failure, including parse and number errors, is rethrown as is though the method
			// declares nothing.
			throw sneakyThrow(t);
		}
	}
	
	/**
	 * Retorna o substring após a última barra do caminho especificado na string.
	 * 
	 * @param url
	 *            Url de origem.
	 * @return Trecho do último substring procurado por "/", caso não encontre, retorna a própria
	 *         string passada.
	 */
	public static String lastPathSegment(String url) {
		if (url == null) {
			return "";
		}
		
		// Split drops trailing empty strings, so "a/b/" gives "b".
		String[] segments = url.split("/");
		return segments[segments.length - 1];
	}
	
	/**
	 * The last domain label must be at least two letters.
	 */
	private static Pattern emailPattern = Pattern
			.compile("^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})$");
	
	public static boolean isValidEmail(String email) {
		// email must not be null.
		return emailPattern.matcher(email).matches();
	}
	
	/**
	 * Decodifica uma string para um inteiro.
	 * 
	 * @see #encodeInt(int)
	 */
	public static int decodeInt(String s) {
		int d = 0;
		int l = s.length();
		// The length check keeps a lone "~" as zero.
		boolean isNegative = l > 1 && s.charAt(l - 1) == '~';
		
		if (isNegative) {
			l--;
		}
		
		for (int i = 0; i < l; i++) {
			// Least significant digit first: "}}" is 1 + 1*94 = 95.
			d += (126 - s.charAt(i)) * (int) Math.pow(94, i);
		}
		
		return isNegative ? -d : d;
	}
	
	/**
	 * Relança a exceção sem exigir que ela seja declarada.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// T is erased, so the original throwable leaves unchanged; the return type only lets
		// callers write "throw sneakyThrow(t)".
		throw (T) thrown;
	}
}
