package br.com.garbetia.baixarpouinfinito.game.hilldrive;

import a.a.b.u;

import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;

class ContactListener implements a.a.a.c {
   final HillDriveView view;

    ContactListener(HillDriveView view) {
        this.view = view;
    }

   @Override
   public void a(a.a.d.a.d event) {
       if (event.g_3.c.y != null) {
           if (event.g_3.c.y instanceof ToggleSprite) {
               ((ToggleSprite) event.g_3.c.y).hit = true;
           } else if ((event.g_3.c.y instanceof Avatar) && !(event.h.c.y instanceof ToggleSprite)) {
                this.view.onCrash();
           }
       }
       if (event.h.c.y != null) {
           if (event.h.c.y instanceof ToggleSprite) {
               ((ToggleSprite) event.h.c.y).hit = true;
           } else if ((event.h.c.y instanceof Avatar) && !(event.g_3.c.y instanceof ToggleSprite)) {
               this.view.onCrash();
           }
       }
   }

   @Override
   public void a(a.a.d.a.d event, a.a.a.b_2 impulse) {
   }

   @Override
   public void a(a.a.d.a.d event, u manifold) {
   }

   @Override
   public void b(a.a.d.a.d event) {
   }
}
