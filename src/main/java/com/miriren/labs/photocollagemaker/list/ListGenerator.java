/*
 * Builds the fixed option lists that the editor screens use: photo effects with rendered previews,
 * sticker and emoji sets, crop ratios, text styles, frames, font names and text colors. Every list
 * method is static and builds a new ArrayList on each call, so nothing is cached or shared between
 * calls and callers own the result. The order of the add calls fixes each list's order, which
 * often differs from the order the entries are created in, while each entry's integer id is what
 * identifies the option. The methods that take a Context decode drawables eagerly, so their cost
 * grows with the number of entries they return.
 */
package com.miriren.labs.photocollagemaker.list;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import cn.Ragnarok.BitmapFilter;

import com.miriren.labs.photocollagemaker.R;
import com.jabistudio.androidjhlabs.filter.EmbossFilter;
import com.jabistudio.androidjhlabs.filter.PosterizeFilter;
import com.jabistudio.androidjhlabs.filter.util.AndroidUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Genera las listas de efectos, stickers, fuentes y colores.
 *
 */
public class ListGenerator {

	
	

	/**
	 * Runs the posterize filter, left at its default settings, over an ARGB pixel array and wraps
	 * the result in a new ARGB_8888 bitmap. Width and height must describe the array, because
	 * createBitmap reads width * height entries in row order, for example 200 * 202 = 40400.
	 */
	public static Bitmap posterEffect(int[] pixels, int width, int height) {
		int res[];

		PosterizeFilter poster = new PosterizeFilter();
		res = poster.filter(pixels, width, height);
		return Bitmap.createBitmap(res, width, height, Bitmap.Config.ARGB_8888);

	}

	/**
	 * Follows the same steps as posterEffect but uses an emboss filter left at its defaults, so
	 * the same width * height rule on the pixel array applies.
	 */
	public static Bitmap embossEffect(int[] pixels, int width, int height) {
		int res[];

		EmbossFilter emboss = new EmbossFilter();
		res = emboss.filter(pixels, width, height);
		return Bitmap.createBitmap(res, width, height, Bitmap.Config.ARGB_8888);

	}
	
	

	/**
	 * Builds the effect list with a preview for each entry, each rendered from one sample drawable
	 * scaled to 200 x 202. The ids are not contiguous: 30 to 40, then 53 to 55, with 200 for the
	 * no-effect entry.
	 */
	public static List<EffectContainer> generateMainElements(Context context) {

		List<EffectContainer> lista = new ArrayList<EffectContainer>();
		// The sample is decoded and scaled once, and every styled preview below starts from this
		// bitmap; the true flag requests filtered scaling.
		Bitmap bmp = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
				 context.getResources(), R.drawable.img_hdr),
				200,
				202, true);
		// Pixels of the scaled sample, 200 * 202 = 40400 ints, shared by the poster and emboss
		// previews, which take a raw array instead of a Bitmap.
		int[] pixels = AndroidUtils.bitmapToIntArray(bmp);

		
		
		// The no-effect entry shows its own drawable at decoded size instead of a filtered copy of
		// the sample, and its id of 200 lies outside the 30 to 55 range used by the rest.
		EffectContainer none =  new EffectContainer(200,R.string.none);
		none.setPreview(BitmapFactory.decodeResource(context.getResources(), R.drawable.no_filter));		
		
		EffectContainer sepia =  new EffectContainer(30,R.string.sepia);
		// The integer passed to changeStyle picks the library style that renders this preview, and
		// it is separate from the entry's own id (30 here).
		sepia.setPreview(BitmapFilter.changeStyle(bmp,10));	
		
		EffectContainer lomo =  new EffectContainer(31,R.string.lomo);
		lomo.setPreview(BitmapFilter.changeStyle(bmp,13));
		
		EffectContainer gotham =  new EffectContainer(32,R.string.gotham);
		gotham.setPreview(BitmapFilter.changeStyle(bmp,19));
		
		
		
		
		EffectContainer invert =  new EffectContainer(33,R.string.invert);
		invert.setPreview(BitmapFilter.changeStyle(bmp,8));
		
		EffectContainer hdr =  new EffectContainer(34,R.string.hdr);
		hdr.setPreview(BitmapFilter.changeStyle(bmp,14));
		
		EffectContainer gray =  new EffectContainer(35,R.string.gray);
		gray.setPreview(BitmapFilter.changeStyle(bmp,1));
		
		EffectContainer oil =  new EffectContainer(36,R.string.oil);
		// Unlike the other styled entries, the oil preview passes an extra argument to
		// changeStyle.
		oil.setPreview(BitmapFilter.changeStyle(bmp,4,1));	
		
	
		
		EffectContainer block =  new EffectContainer(37,R.string.block);
		block.setPreview(BitmapFilter.changeStyle(bmp,9));
		
		EffectContainer sketch =  new EffectContainer(38,R.string.sketch);
		sketch.setPreview(BitmapFilter.changeStyle(bmp,17));
		
	
		EffectContainer glow =  new EffectContainer(39,R.string.glow);
		glow.setPreview(BitmapFilter.changeStyle(bmp,16));
		
		EffectContainer poster =  new EffectContainer(40,R.string.poster);
		// These sizes repeat the 200 x 202 scaling above and must change together with it, or
		// createBitmap is given sizes that do not match the 40400-entry array.
		poster.setPreview(posterEffect(pixels,200,202));

		
		EffectContainer emboss =  new EffectContainer(53,R.string.emboss);
		emboss.setPreview(embossEffect(pixels,200,202));
		
		
		EffectContainer tv =  new EffectContainer(54,R.string.tv);
		tv.setPreview(BitmapFilter.changeStyle(bmp,7));
		
	
		
		EffectContainer neon =  new EffectContainer(55,R.string.neon);
		neon.setPreview(BitmapFilter.changeStyle(bmp,5));
		
		
		// These add calls, not the creation order above, fix the list order: none first, then gray
		// and sepia, with emboss last. All 15 created entries are added.
		lista.add(none);
		lista.add(gray);
		lista.add(sepia);
		lista.add(lomo);
		lista.add(hdr);
		lista.add(oil);
		lista.add(poster);
		lista.add(sketch);
		lista.add(neon);
		lista.add(tv);
		lista.add(gotham);
		lista.add(glow);
		lista.add(block);
		lista.add(invert);
		lista.add(emboss);
		
		return lista;
	}
	
	
	
	
	/**
	 * Builds the sticker list from fixed drawable resources; each entry is constructed with an id
	 * and the context, then given its drawable through setDrawableId. The ids only loosely follow
	 * the drawable names, for example stick9 gets 69 because 68 went to stick_hat12.
	 */
	public static List<EmoticElement> generarListaComic(Context contexto) {

		List<EmoticElement> lista = new ArrayList<EmoticElement>();

		
		EmoticElement el=new EmoticElement(1,contexto);
		el.setDrawableId(R.drawable.stick_glass1);

		EmoticElement el2=new EmoticElement(2,contexto);
		el2.setDrawableId(R.drawable.stick_glass2);

		EmoticElement el3=new EmoticElement(3,contexto);
		el3.setDrawableId(R.drawable.stick_glass3);

		EmoticElement el4=new EmoticElement(4,contexto);
		el4.setDrawableId(R.drawable.stick_glass4);

		EmoticElement el5=new EmoticElement(5,contexto);
		el5.setDrawableId(R.drawable.stick_glass5);

		EmoticElement el6=new EmoticElement(6,contexto);
		el6.setDrawableId(R.drawable.stick_glass6);

		EmoticElement el7=new EmoticElement(7,contexto);
		el7.setDrawableId(R.drawable.stick_glass7);

		EmoticElement el8=new EmoticElement(8,contexto);
		el8.setDrawableId(R.drawable.stick_glass8);

		EmoticElement el9=new EmoticElement(9,contexto);
		el9.setDrawableId(R.drawable.stick_glass9);

		EmoticElement el10=new EmoticElement(40,contexto);
		el10.setDrawableId(R.drawable.stick_glass10);

		EmoticElement el11=new EmoticElement(10,contexto);
		el11.setDrawableId(R.drawable.stick_hair1);

		EmoticElement el12=new EmoticElement(11,contexto);
		el12.setDrawableId(R.drawable.stick_hair2);

		EmoticElement el13=new EmoticElement(12,contexto);
		el13.setDrawableId(R.drawable.stick_hair3);

		EmoticElement el14=new EmoticElement(13,contexto);
		el14.setDrawableId(R.drawable.stick_hair4);

		EmoticElement el15=new EmoticElement(14,contexto);
		el15.setDrawableId(R.drawable.stick_hat1);

		EmoticElement el16=new EmoticElement(15,contexto);
		el16.setDrawableId(R.drawable.stick_hat2);

		EmoticElement el17=new EmoticElement(16,contexto);
		el17.setDrawableId(R.drawable.stick_hat3);


		EmoticElement el25=new EmoticElement(20,contexto);
		el25.setDrawableId(R.drawable.stick_hat4);

		EmoticElement el26=new EmoticElement(21,contexto);
		el26.setDrawableId(R.drawable.stick_hat5);
		
		EmoticElement el27=new EmoticElement(22,contexto);
		el27.setDrawableId(R.drawable.stick_hat6);

		
		EmoticElement el28=new EmoticElement(23,contexto);
		el28.setDrawableId(R.drawable.stick_hat7);

		EmoticElement el29=new EmoticElement(24,contexto);
		el29.setDrawableId(R.drawable.stick_hat8);

		EmoticElement el30=new EmoticElement(25,contexto);
		el30.setDrawableId(R.drawable.stick_hat9);

		EmoticElement el31=new EmoticElement(26,contexto);
		el31.setDrawableId(R.drawable.stick_hat10);

		EmoticElement el32=new EmoticElement(27,contexto);
		el32.setDrawableId(R.drawable.stick_hat11);

		
	       EmoticElement el72 = new EmoticElement(68, contexto);
	       el72.setDrawableId(R.drawable.stick_hat12);

		EmoticElement el33=new EmoticElement(28,contexto);
		el33.setDrawableId(R.drawable.stick_mus1);

		EmoticElement el34=new EmoticElement(29,contexto);
		el34.setDrawableId(R.drawable.stick_mus2);

		EmoticElement el35=new EmoticElement(30,contexto);
		el35.setDrawableId(R.drawable.stick_mus3);

		
		EmoticElement el36=new EmoticElement(40,contexto);
		el36.setDrawableId(R.drawable.stick_mus4);

		EmoticElement el37=new EmoticElement(41,contexto);
		el37.setDrawableId(R.drawable.stick_mus5);
		
		
		EmoticElement el41=new EmoticElement(50,contexto);
		el41.setDrawableId(R.drawable.dab1);
		EmoticElement el42=new EmoticElement(51,contexto);
		el42.setDrawableId(R.drawable.dab2);
		EmoticElement el43=new EmoticElement(52,contexto);
		el43.setDrawableId(R.drawable.dab3);
		EmoticElement el44=new EmoticElement(53,contexto);
		el44.setDrawableId(R.drawable.dab4);
		EmoticElement el45=new EmoticElement(54,contexto);
		el45.setDrawableId(R.drawable.dab5);
		EmoticElement el46=new EmoticElement(55,contexto);
		el46.setDrawableId(R.drawable.dab6);
		EmoticElement el47=new EmoticElement(56,contexto);
		el47.setDrawableId(R.drawable.dab7);
		
	       EmoticElement el6a = new EmoticElement(60, contexto);
	       el6a.setDrawableId(R.drawable.stick1);

	       EmoticElement el6b = new EmoticElement(61, contexto);
	       el6b.setDrawableId(R.drawable.stick2);
	       EmoticElement el6c = new EmoticElement(62, contexto);
	       el6c.setDrawableId(R.drawable.stick3);
	       EmoticElement el6d = new EmoticElement(63, contexto);
	       el6d.setDrawableId(R.drawable.stick4);
	       EmoticElement el6e = new EmoticElement(64, contexto);
	       el6e.setDrawableId(R.drawable.stick5);
	       EmoticElement el6f = new EmoticElement(65, contexto);
	       el6f.setDrawableId(R.drawable.stick6);
	       EmoticElement el6g = new EmoticElement(66, contexto);
	       el6g.setDrawableId(R.drawable.stick7);
	       EmoticElement el6h = new EmoticElement(67, contexto);
	       el6h.setDrawableId(R.drawable.stick8);
	       EmoticElement el6i = new EmoticElement(69, contexto);
	       el6i.setDrawableId(R.drawable.stick9);
	       EmoticElement el6j = new EmoticElement(70, contexto);
	       el6j.setDrawableId(R.drawable.stick10);
	       EmoticElement el6k = new EmoticElement(71, contexto);
	       el6k.setDrawableId(R.drawable.stick11);
	      
	       EmoticElement el6l = new EmoticElement(72, contexto);
	       el6l.setDrawableId(R.drawable.stick12);
	       EmoticElement el6m = new EmoticElement(73, contexto);
	       el6m.setDrawableId(R.drawable.stick13);
	       EmoticElement el6n = new EmoticElement(74, contexto);
	       el6n.setDrawableId(R.drawable.stick14);
	       EmoticElement el6o = new EmoticElement(75, contexto);
	       el6o.setDrawableId(R.drawable.stick15);
	       EmoticElement el6p = new EmoticElement(76, contexto);
	       el6p.setDrawableId(R.drawable.stick16);
	       EmoticElement el6q = new EmoticElement(77, contexto);
	       el6q.setDrawableId(R.drawable.stick17);

	       EmoticElement el6t = new EmoticElement(80, contexto);
	       el6t.setDrawableId(R.drawable.stick20);
	       EmoticElement el6u = new EmoticElement(81, contexto);
	       el6u.setDrawableId(R.drawable.stick21);
	       EmoticElement el6v = new EmoticElement(82, contexto);
	       el6v.setDrawableId(R.drawable.stick22);

	       EmoticElement el6w = new EmoticElement(83, contexto);
	       el6w.setDrawableId(R.drawable.stick23);
	       EmoticElement el6x = new EmoticElement(84, contexto);
	       el6x.setDrawableId(R.drawable.stick24);
	       EmoticElement el6y = new EmoticElement(85, contexto);
	       el6y.setDrawableId(R.drawable.stick25);

		EmoticElement el38=new EmoticElement(100,contexto);
		el38.setDrawableId(R.drawable.stick100);

		EmoticElement el39=new EmoticElement(101,contexto);
		el39.setDrawableId(R.drawable.stick101);

		EmoticElement el40=new EmoticElement(102,contexto);
		el40.setDrawableId(R.drawable.stick102);
		
		EmoticElement el412=new EmoticElement(103,contexto);
		el412.setDrawableId(R.drawable.stick103);

		EmoticElement el413=new EmoticElement(104,contexto);
		el413.setDrawableId(R.drawable.stick104);

		EmoticElement el414=new EmoticElement(105,contexto);
		el414.setDrawableId(R.drawable.stick105);

		EmoticElement el415=new EmoticElement(106,contexto);
		el415.setDrawableId(R.drawable.stick106);
		
		EmoticElement el416=new EmoticElement(107,contexto);
		el416.setDrawableId(R.drawable.stick107);

		EmoticElement el417=new EmoticElement(108,contexto);
		el417.setDrawableId(R.drawable.stick108);

		EmoticElement el418=new EmoticElement(109,contexto);
		el418.setDrawableId(R.drawable.stick109);
		

		// The add calls below set the order of the returned list, which mixes the groups instead
		// of following creation order; all 71 created entries are added.
		lista.add(el6j);
		lista.add(el6a);
		lista.add(el6h);
		lista.add(el6k);
		lista.add(el6l);
		lista.add(el6d);
		lista.add(el6e);
		lista.add(el6i);
		lista.add(el6n);
		lista.add(el6g);
		lista.add(el6f);
		lista.add(el417);
		lista.add(el418);
		lista.add(el6b);
		lista.add(el38);
		lista.add(el416);
		lista.add(el6q);
		lista.add(el6m);
		lista.add(el6y);
		lista.add(el42);
		lista.add(el6c);
		lista.add(el41);
		lista.add(el6v);
		lista.add(el6w);
		lista.add(el43);
		lista.add(el46);
		lista.add(el44);
		lista.add(el45);
		lista.add(el47);
		lista.add(el);
		lista.add(el2);
		lista.add(el3);
		lista.add(el4);
		lista.add(el5);
		lista.add(el6);
		lista.add(el7);
		lista.add(el8);
		lista.add(el9);
		lista.add(el10);
		lista.add(el6t);
		lista.add(el414);
		lista.add(el415);
		lista.add(el412);
		lista.add(el6o);
		lista.add(el40);
		lista.add(el39);
		lista.add(el413);
		lista.add(el11);
		lista.add(el12);
		lista.add(el13);
		lista.add(el6p);
		lista.add(el6u);
		lista.add(el14);
		lista.add(el15);
		lista.add(el16);
		lista.add(el17);
		lista.add(el25);
		lista.add(el26);
		lista.add(el27);
		lista.add(el28);
		lista.add(el72);
		lista.add(el29);
		lista.add(el30);
		lista.add(el31);
		lista.add(el32);
		lista.add(el33);
		lista.add(el34);
		lista.add(el35);
		lista.add(el6x);	
		lista.add(el36);
		lista.add(el37);



		return lista;

	}

	


	/**
	 * Builds the crop options with ids 1 to 7 plus 10 for the nocrop entry; the o11 entry (id 2)
	 * starts selected.
	 */
	public static List<EffectContainer> generarListaCrop() {
		List<EffectContainer> lista = new ArrayList<EffectContainer>();

	

		EffectContainer et1 = new EffectContainer(1,R.string.fit);
		
		EffectContainer et2 = new EffectContainer(2,R.string.o11);
		et2.setSelected(true);
		
		
		EffectContainer et3 = new EffectContainer(3,R.string.o43);
		
		EffectContainer et4 = new EffectContainer(4,R.string.o34);
		
		EffectContainer et5 = new EffectContainer(5,R.string.o169);
		
		EffectContainer et6 = new EffectContainer(6,R.string.o916);
		
		
		EffectContainer et7 = new EffectContainer(7,R.string.free);
		
		EffectContainer et10= new EffectContainer(10,R.string.nocrop);

		// The list order differs from id order: nocrop (10) comes first, and the preselected o11
		// entry ends up at index 3.
		lista.add(et10);
		lista.add(et1);
		lista.add(et7);
		lista.add(et2);
		lista.add(et3);
		lista.add(et4);
		lista.add(et5);
		lista.add(et6);
		
		
		
		
		
		
		return lista;

	}

	/**
	 * Builds the four text-style options, each with a thumbnail drawable; the normal entry (id 1)
	 * is the only one preselected.
	 */
	public static List<EffectContainer> generateListaTypos() {
		List<EffectContainer> lista = new ArrayList<EffectContainer>();

	

		EffectContainer et1 = new EffectContainer(1,R.string.normal);
		et1.setThumbnail(R.drawable.black_circle);
		et1.setSelected(true);

		EffectContainer et2= new EffectContainer(2,R.string.emboss);
		et2.setThumbnail(R.drawable.emboss);
		
		EffectContainer et3 = new EffectContainer(3,R.string.blur);
		et3.setThumbnail(R.drawable.blur_mask);
		
		EffectContainer et4 = new EffectContainer(4,R.string.erase);
		et4.setThumbnail(R.drawable.eraser);
		
		
		
		lista.add(et1);
		lista.add(et2);
		lista.add(et3);
		lista.add(et4);
		
		
		
		
		return lista;

	}
	
	
/**
 * This overload takes no Context and builds entries without previews, with ids taken from array
 * position alone. Those ids need not match the ones the Context overload assigns: emboss is 42
 * here but 53 there.
 */
public static List<EffectContainer> generateMainElements() {
	List<EffectContainer> lista = new ArrayList<EffectContainer>();

		// One entry for each effect id of MainActivity's filter switch, labelled with what that
		// case applies.
		int[] labels = { R.string.sepia, R.string.lomo, R.string.gotham, R.string.invert,
				R.string.hdr, R.string.gray, R.string.neon, R.string.block, R.string.sketch,
				R.string.glow, R.string.original, R.string.edge, R.string.emboss, R.string.poster };
		for (int i = 0; i < labels.length; i++) {
			// Each id is 30 plus the label's index, so poster, the fourteenth label, gets 30 + 13
			// = 43. Inserting or reordering labels shifts every later id.
			lista.add(new EffectContainer(30 + i, labels[i]));
		}
		
		return lista;
	}

	/**
	 * Builds the frame list for the single-image editor: "no frame" first, then each frame with
	 * its drawable as preview.
	 */
	public static List<EffectContainer> generarListaFrames() {
		List<EffectContainer> lista = new ArrayList<EffectContainer>();
		int[] frames = { R.drawable.no_filter, R.drawable.frame1, R.drawable.frame2, R.drawable.frame3 };
		for (int i = 0; i < frames.length; i++) {
			// Each id equals the entry's position, so the no-frame entry gets 0 and frame3 gets 3.
			// All entries share one label and differ only in their preview drawable.
			EffectContainer frame = new EffectContainer(i, R.string.frame);
			frame.setFramePreview(frames[i]);
			lista.add(frame);
		}
		// Preselects index 0, the no-frame entry; this works because the frames array is never
		// empty.
		lista.get(0).setSelected(true);
		return lista;
	}

	/**
	 * Returns 52 font base names as strings in a fixed order. Each new String(...) is a distinct
	 * object with equal content, so lookups in this list must compare with equals rather than ==.
	 */
	public static List<String> generateListaFonts() {
		List<String> lista = new ArrayList<String>();
		
		lista.add(new String("komika.hand"));
		lista.add(new String("komika.jam-italic"));
		lista.add(new String("komika-text.regular"));
		lista.add(new String("RhubarbPie"));
		lista.add(new String("WalrusGumboNF"));
		lista.add(new String("CabinSketch"));
		lista.add(new String("Beyond_Wonderland"));
		lista.add(new String("BLKCHCRY"));
		lista.add(new String("burnstown_dam"));
		lista.add(new String("carbon_bl"));
		lista.add(new String("CarnevaleeFreakshow"));
		lista.add(new String("Crom_v1"));
		lista.add(new String("deftone_stylus"));
		lista.add(new String("earwig_factory_rg"));
		lista.add(new String("fake_receipt"));
		lista.add(new String("good_times_rg"));
		lista.add(new String("Halo3"));
		lista.add(new String("hemi_head_bd_it"));
		lista.add(new String("HOMOARAK"));
		lista.add(new String("libelsuit"));
		lista.add(new String("neuropolitical_rg"));
		lista.add(new String("njnaruto"));
		lista.add(new String("Otto"));
		lista.add(new String("Peterbuilt"));
		lista.add(new String("Precious"));
		lista.add(new String("punk_kid"));
		lista.add(new String("Quikhand"));
		lista.add(new String("RunyTunesRevisitedNF"));
		lista.add(new String("still_time"));
		lista.add(new String("TeamSpiritNF"));
		lista.add(new String("Tr2n"));
		lista.add(new String("clementine_sketch"));
		lista.add(new String("donkulous"));
		lista.add(new String("James_Almacen"));
		lista.add(new String("MISTv"));
		lista.add(new String("Qarmic_Abridged"));
		lista.add(new String("baveuse_3d"));
		lista.add(new String("baveuse"));
		lista.add(new String("BRICK"));
		lista.add(new String("Casper"));
		lista.add(new String("dotty"));
		lista.add(new String("GhastlyPanic"));
		lista.add(new String("jigsaw_trouserdrop"));
		lista.add(new String("mexcellent_3d"));
		lista.add(new String("mexcellent_rg"));
		lista.add(new String("NegativeSpace"));
		lista.add(new String("octin_prison_rg"));
		lista.add(new String("octin_spraypaint_a_rg"));
		lista.add(new String("Requiem"));
		lista.add(new String("strasua"));
		lista.add(new String("UndergroundNF"));
		lista.add(new String("vanilla_whale"));
		
		return lista;

	}

	
	


	

	/**
	 * Returns 23 colors as packed ARGB ints: white and black, then 21 hex literals. parseColor
	 * reads a #rrggbb string as fully opaque, so #ff0000 becomes 0xFFFF0000.
	 */
	public static List<Integer> generarListaColors() {
		List<Integer> lista = new ArrayList<Integer>();

		lista.add(Color.WHITE);
		lista.add(Color.BLACK);
		lista.add(Color.parseColor("#ffc0cb"));
		lista.add(Color.parseColor("#008080"));
		lista.add(Color.parseColor("#ffe4e1"));
		lista.add(Color.parseColor("#ff0000"));
		lista.add(Color.parseColor("#ffd700"));
		lista.add(Color.parseColor("#d3ffce"));
		lista.add(Color.parseColor("#00ffff"));
		lista.add(Color.parseColor("#ff7373"));
		lista.add(Color.parseColor("#40e0d0"));
		lista.add(Color.parseColor("#e6e6fa"));
		lista.add(Color.parseColor("#0000ff"));
		lista.add(Color.parseColor("#ffa500"));
		lista.add(Color.parseColor("#eeeeee"));
		lista.add(Color.parseColor("#b0e0e6"));
		lista.add(Color.parseColor("#cccccc"));
		lista.add(Color.parseColor("#333333"));
		lista.add(Color.parseColor("#003366"));
		lista.add(Color.parseColor("#800080"));
		lista.add(Color.parseColor("#fa8072"));
		lista.add(Color.parseColor("#800000"));
		lista.add(Color.parseColor("#00ced1"));

		return lista;

	}

	
	/**
	 * Looks up the drawables named aa1 to aa88 by name at run time and builds one entry per index,
	 * with that index as its id and a 60 x 60 scaled copy as its thumbnail. The loop stops when i
	 * reaches 89, giving 88 entries.
	 */
	public static List<EmoticElement> generarListaFaces(Context app) {

		List<EmoticElement> lista = new ArrayList<EmoticElement>();
		
		for (int i=1;i!=89;i++){
			String t="aa"+i;
			// getIdentifier returns 0 when no drawable has that name; decodeResource then yields
			// null and the scaling call throws, so every name in the range must exist.
			int id=app.getResources().getIdentifier(t, "drawable", app.getPackageName());
			// Each thumbnail is decoded at full size and then scaled, so the whole set is loaded
			// before the method returns.
			Bitmap bm=Bitmap.createScaledBitmap(
	    		         BitmapFactory.decodeResource(app.getResources(), id),60, 60, true);
			lista.add(new EmoticElement(i, app,id,bm  ));
			
		}
		
		
		return lista;
	}
	
	
	/**
	 * Follows the same lookup as generarListaFaces for the names bb1 to bb63, giving 63 entries
	 * with ids 1 to 63.
	 */
	public static List<EmoticElement> generarListaAnimales(Context app) {

		List<EmoticElement> lista = new ArrayList<EmoticElement>();
		
		for (int i=1;i!=64;i++){
			String t="bb"+i;
			int id=app.getResources().getIdentifier(t, "drawable", app.getPackageName());
			Bitmap bm=Bitmap.createScaledBitmap(
	    		         BitmapFactory.decodeResource(app.getResources(), id),60, 60, true);
			lista.add(new EmoticElement(i, app,id,bm  ));
			
		}
		
		
		return lista;
	}
	
	/**
	 * Follows the same lookup for bbb1 to bbb38, giving 38 entries.
	 */
	public static List<EmoticElement> generarListaNature(Context app) {

		List<EmoticElement> lista = new ArrayList<EmoticElement>();
		
		for (int i=1;i!=39;i++){
			// getIdentifier matches the whole name, so bbb1 is a series separate from the bb names
			// above, not a variant of bb1.
			String t="bbb"+i;
			int id=app.getResources().getIdentifier(t, "drawable", app.getPackageName());
			Bitmap bm=Bitmap.createScaledBitmap(
	    		         BitmapFactory.decodeResource(app.getResources(), id),60, 60, true);
			lista.add(new EmoticElement(i, app,id,bm  ));
			
		}
		
		
		return lista;
	}
	
	/**
	 * Follows the same lookup for cc1 to cc57, giving 57 entries.
	 */
	public static List<EmoticElement> generarListaFood(Context app) {

		List<EmoticElement> lista = new ArrayList<EmoticElement>();
		
		for (int i=1;i!=58;i++){
			String t="cc"+i;
			int id=app.getResources().getIdentifier(t, "drawable", app.getPackageName());
			Bitmap bm=Bitmap.createScaledBitmap(
	    		         BitmapFactory.decodeResource(app.getResources(), id),60, 60, true);
			lista.add(new EmoticElement(i, app,id,bm  ));
			
		}
		
		
		return lista;
	}
	
	/**
	 * Follows the same lookup for dd1 to dd28, giving 28 entries.
	 */
	public static List<EmoticElement> generarListaActivity(Context app) {

		List<EmoticElement> lista = new ArrayList<EmoticElement>();
		
		for (int i=1;i!=29;i++){
			String t="dd"+i;
			int id=app.getResources().getIdentifier(t, "drawable", app.getPackageName());
			Bitmap bm=Bitmap.createScaledBitmap(
	    		         BitmapFactory.decodeResource(app.getResources(), id),60, 60, true);
			lista.add(new EmoticElement(i, app,id,bm  ));
			
		}
		
		
		return lista;
	}
	
	
	/**
	 * Follows the same lookup for ee1 to ee44, giving 44 entries.
	 */
	public static List<EmoticElement> generarListaTravel(Context app) {

		List<EmoticElement> lista = new ArrayList<EmoticElement>();
		
		for (int i=1;i!=45;i++){
			String t="ee"+i;
			int id=app.getResources().getIdentifier(t, "drawable", app.getPackageName());
			Bitmap bm=Bitmap.createScaledBitmap(
	    		         BitmapFactory.decodeResource(app.getResources(), id),60, 60, true);
			lista.add(new EmoticElement(i, app,id,bm  ));
			
		}
		
		
		return lista;
	}
	
	/**
	 * Follows the same lookup for ff1 to ff39, giving 39 entries. As in the other sets, each id
	 * restarts at 1, so ids are unique only within one list.
	 */
	public static List<EmoticElement> generarListaObjects(Context app) {

		List<EmoticElement> lista = new ArrayList<EmoticElement>();
		
		for (int i=1;i!=40;i++){
			String t="ff"+i;
			int id=app.getResources().getIdentifier(t, "drawable", app.getPackageName());
			Bitmap bm=Bitmap.createScaledBitmap(
	    		         BitmapFactory.decodeResource(app.getResources(), id),60, 60, true);
			lista.add(new EmoticElement(i, app,id,bm  ));
			
		}
		
		
		return lista;
	}

	
}
