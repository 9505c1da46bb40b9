/*
 * Hydrographic-entity referential served by Referential as it stands, over table
 * hydrographicEntity keyed by code.
 */
package hydrographicEntity.controller

import fr.aquasys.daeau.Daeau
import fr.aquasys.rabbitmq.util.LogUtil
import hydrographicEntity.model.HydrographicEntity
import javax.inject.Inject
import util.Referential

class HydrographicEntityController @Inject()(implicit db: Daeau, logUtil: LogUtil)
  extends Referential[HydrographicEntity](db, "hydrographicEntity", "code")
