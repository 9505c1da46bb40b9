/*
 * RPG culture referential served by Referential as it stands, over table cultureRPG keyed by code.
 */
package cultures

import fr.aquasys.daeau.Daeau
import fr.aquasys.daeau.referentials.cultures.model.CultureRPG
import fr.aquasys.rabbitmq.util.LogUtil
import javax.inject.Inject
import util.Referential

class CulturesRPGController @Inject()(implicit db: Daeau, logUtil: LogUtil) extends Referential[CultureRPG](db, "cultureRPG", "code")
