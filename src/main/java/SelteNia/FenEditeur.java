package SelteNia;

import java.io.File;
import java.util.Properties;

import javax.swing.JMenuItem;

/**
 * L'état partagé du programme : propriétés, mot de passe, dernier dossier,
 * menus "Coller" et table des codes ISO-8859-1.
 */
public class FenEditeur
{
   public static Properties p_Prop = new Properties();
   public static String s_Clair = "";
   public static File f_LastDir = null;
   public static JMenuItem MI_COLLER = new JMenuItem("Coller");
   public static JMenuItem PMI_COLLER = new JMenuItem("Coller");

   // Indice 0..95 => codes 32..127, indice 96..190 => codes 160..254 :
   public static int[] ti_Iso = new int[191];

   static
   {
      for (int i_I = 0; i_I < ti_Iso.length; i_I++)
      {
         if (i_I < 96)
         {
            ti_Iso[i_I] = i_I + 32;
         }
         else
         {
            // This skips codes 128..159. Index 96 gives 160 and index 190 gives 254.
            ti_Iso[i_I] = i_I + 64;
         }
      }
      // Both Paste items start disabled. Copying a generated password enables MI_COLLER.
      MI_COLLER.setEnabled(false);
      PMI_COLLER.setEnabled(false);
   }
}
