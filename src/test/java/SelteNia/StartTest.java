/*
 * Checks that the start dialog opens the window of the chosen job and stores the typed password in
 * FenEditeur.s_Clair.
 */
package SelteNia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class StartTest
{
   @AfterEach
   void hide() throws Exception
   {
      Gui.hideAll();
   }

   @Test
   void passwordThenJobOpensItsWindow() throws Exception
   {
      jDialPwdKg g = Gui.start("s3cret", "EnigKey", jDialPwdKg.class);
      assertTrue(g.isShowing());
      assertEquals("s3cret", FenEditeur.s_Clair);
      Gui.hideAll();

      FenCrBin f = Gui.start("", "SelteNia", FenCrBin.class);
      assertTrue(f.isShowing());
      // An empty password is accepted and replaces the earlier one in the shared static field.
      assertEquals("", FenEditeur.s_Clair);
   }
}
