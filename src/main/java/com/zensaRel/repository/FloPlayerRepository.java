/*
 * Spring Data repository for players keyed by a Long id, with derived lookups by player address or
 * by email, each returning an Optional.
 */
package com.zensaRel.repository;

import com.zensaRel.entity.FloPlayer;

import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;

public interface FloPlayerRepository extends JpaRepository<FloPlayer, Long> {
    Optional<FloPlayer> findByPlayerAddress(String playerAddress);
    Optional<FloPlayer> findByPlayerEmail(String playerEmail);
}
